package com.bralatec.lib_common.base;

import android.os.Debug;
import android.os.Environment;

import java.io.File;

public class RecordTracker {

  public static void startMethodTracing() {
  }

  public static void stopMethodTracing() {

  }

  public static void trackTime(String hint) {
  }

  static long mLastTime;

  /**
   * Writes the trace under external storage. Tracing is stopped even if the runnable throws.
   */
  public static void startTrace(Runnable runnable) {
    Debug.startMethodTracing(new File(Environment.getExternalStorageDirectory(),
        "Method_Trace")
        .getAbsolutePath());

    try {
      runnable.run();
    } finally {
      Debug.stopMethodTracing();
    }
  }
}
