/*
 * Writes warnings and errors to the Android log under the fixed tag Analytics.
 */
package com.m2c.studio.game;

import android.util.Log;

public final class LogWriter {
    private static final String TAG = "Analytics";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
