/*
 * Keeps one shared instance that stores a test-environment flag in the app's "Debug" preferences,
 * reads a text file into a String, and starts a LogcatTask on a cached thread pool. destroy kills
 * the process field, but nothing in this class assigns it, so destroy does nothing until other
 * code in the package sets it.
 */
package com.android.support.debug.log;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebugManager {

  // Debug参数存储在Prefs name
  public static final String PREFS_NAME = "Debug";

  // Debug域参数
  public static final String KEY_TEST_DOMAIN = "test_domain";

  // 默认的log导出文件文件路径,此处是sd卡根目录
  public static final String LOG_FILE =
      Environment.getExternalStorageDirectory() + "/debuglogcat.log";

  /**
   * Built eagerly when the class loads, so getInstance always returns this one object, and all
   * callers share its executor and process.
   */
  private static final DebugManager INSTANCE = new DebugManager();

  private DebugManager() { }

  public static DebugManager getInstance() {
    return INSTANCE;
  }

  /**
   * 设置环境环境
   *
   * @param application App对象
   * @param test 是否为测试环境
   */
  public void setTestDomain(Application application, boolean test) {
    // Mode 0 is Context.MODE_PRIVATE. commit writes before returning, and its boolean result is
    // ignored.
    SharedPreferences prefs = application.getSharedPreferences(PREFS_NAME, 0);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(KEY_TEST_DOMAIN, test);
    editor.commit();
  }

  /**
   * 获取是否是测试环境
   *
   * @param application App对象
   * @return 是否为测试环境，默认为true
   */
  public boolean isTestDomain(Application application) {
    SharedPreferences prefs = application.getSharedPreferences(PREFS_NAME, 0);
    return prefs.getBoolean(KEY_TEST_DOMAIN, true);
  }

  /**
   * 读取log文件
   *
   * @param file 文件
   */
  public String readFile(File file) {
    // Each line gets a trailing newline even if the file has none, so a file holding "a\nb" comes
    // back as "a\nb\n". A missing file or a read error returns whatever was read so far, which may
    // be the empty string.
    StringBuilder sb = new StringBuilder();
    try {
      BufferedReader in = new BufferedReader(new FileReader(file));
      try {
        String line;
        while ((line = in.readLine()) != null) {
          sb.append(line).append("\n");
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    return sb.toString();
  }

  private ExecutorService executor = Executors.newCachedThreadPool();

  Process process;

  public void destroy() {
    // The executor is set at construction, so process decides the outcome. Calling destroy before
    // any process exists does nothing.
    if (executor != null && process != null) {
      process.destroy();
    }
  }

  public void startLogcat() {
    // Each call queues a new LogcatTask, so two calls can run two tasks at once on separate pool
    // threads.
    executor.execute(new LogcatTask(this));
  }
}
