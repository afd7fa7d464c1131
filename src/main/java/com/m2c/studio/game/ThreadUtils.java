package com.m2c.studio.game;

import android.os.Looper;

public final class ThreadUtils {

  private final boolean enabled;

  ThreadUtils() {
    enabled = false;
  }

  /**
   * Returns if the current thread is the
   * {@link Looper#getMainLooper() main looper}'s thread.
   */
  public static boolean isMainThread() {
    // Compares loopers, so a background thread without a looper gets false.
    return Looper.myLooper() == Looper.getMainLooper();
  }

}
