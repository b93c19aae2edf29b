/*
 * Wraps android.util.Log behind one static on/off switch and one static tag shared by all callers.
 * Each of the four logging methods checks the switch when called and passes the current tag.
 */
package com.android.support.debug.log;

import android.util.Log;

/**
 *  一个简单的日志打印工具类，可通过开关控制开启和关闭日志。每条日志使用同一的Tag显示。<br/>
 *  1. 可通过{@link Logger#setEnabled setEnabled} 控制开关<br/>
 *  2. 可通过{@link Logger#setTag setTag} 设置Log TAG
 */
public class Logger {

  /**
   * Starts as true, so every level logs until setEnabled(false) is called.
   */
  private static boolean sEnabled = true;

  private static String sTag = "DebugLog";

  /**
   * Log开关是否开启
   */
  public static boolean isEnabled() {
    return Logger.sEnabled;
  }

  /**
   * Log开关开启关闭控制
   */
  public static void setEnabled(boolean enabled) {
    Logger.sEnabled = enabled;
  }

  /**
   * 获取Tag
   */
  public static String getTag() {
    return Logger.sTag;
  }

  /**
   * 设置Log Tag
   */
  public static void setTag(String tag) {
    Logger.sTag = tag;
  }

  /**
   * Log.i
   */
  public static void info(String str) {
    // The switch is read on every call, so a change applies from the next message on. The caller
    // still builds the message string even when logging is off.
    if (Logger.sEnabled) {
      Log.i(Logger.sTag, str);
    }
  }

  /**
   * Log.e
   */
  public static void error(String str) {
    if (Logger.sEnabled) {
      Log.e(Logger.sTag, str);
    }
  }

  /**
   * Log.w
   */
  public static void warn(String str) {
    if (Logger.sEnabled) {
      Log.w(Logger.sTag, str);
    }
  }

  /**
   * Log.d
   */
  public static void debug(String str) {
    if (Logger.sEnabled) {
      Log.d(Logger.sTag, str);
    }
  }
}
