/*
 * Reports whether a call comes within 2000 ms of the last accepted call. The time is static, so
 * every caller in the process shares one window.
 */
package com.android.support.jhf.helper;

/**
 * 防止快速点击<br>
 * 这个RapidClickGuard是一个类中用一个即可，如果要在多个action中同时使用，那么需要定义成类中的<b>静态</b>全局变量或者<b>单例</b>
 */
public class RapidClickGuard {

  private static long lastClickTime;

  /**
   * 2秒快速点击间隔
   *
   * @return 距上次记录的点击小于2秒返回true，表示是快速点击；否则记录本次点击时间并返回false
   */
  public static boolean isRapidClick() {

    long cur_time = System.currentTimeMillis();
    long diff = cur_time - lastClickTime;

    boolean is_rapid_click = false;
    if (0 < diff && diff < 2000) {
      is_rapid_click = true;
    }else{
      lastClickTime = cur_time;
    }
    return is_rapid_click;
  }

  /**
   * 重置上次点击时间
   */
  public static void reset() {
    // After a reset the next call sees a diff equal to the current time and is accepted.
    lastClickTime = 0;
  }

}
