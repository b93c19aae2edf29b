package com.android.support.debug.log;

import java.io.IOException;

/**
 * Starts logcat writing to DebugManager.LOG_FILE. The process is kept on the manager so that
 * destroy() can stop it.
 */
class LogcatTask implements Runnable {

  final DebugManager manager;

  LogcatTask(DebugManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    try {
      // exec returns once logcat has started. If starting fails, manager.process keeps its earlier
      // value.
      manager.process = Runtime.getRuntime().exec(
          new String[] {"logcat", "-v", "time", "-f", DebugManager.LOG_FILE});
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
