package com.m2c.studio.game;

import android.content.Context;

/**
 * Holds the application context the analytics SDK works with.
 */
public final class SdkManager {
    public Context context;

    /**
     * INSTANCE is created on the first getInstance call, and class initialization makes that
     * thread-safe.
     */
    public static final class Holder {
        private static final SdkManager INSTANCE = new SdkManager();

        public static SdkManager getInstance() {
            return INSTANCE;
        }
    }
}
