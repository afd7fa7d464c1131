package com.m2c.studio.game;

import android.content.Context;

/**
 * The analytics SDK's start parameters and session hooks. Its server is out of reach, so a
 * session's start and end are recorded through EventLogger.
 */
public final class SdkLifecycle {

    /**
     * Each constant carries the matching ModeType value as an int.
     */
    public enum Mode {
        VALUE_ONE(ModeType.VALUE_ONE),
        VALUE_TWO(ModeType.VALUE_TWO);

        public final int value;

        Mode(int value) {
            this.value = value;
        }
    }

    public static final class SdkInitParams {
        public final Context context;
        public final String appKey;
        public final String channel;
        /**
         * Crash reporting defaults to on and mode to VALUE_ONE; unlike the final fields, both may
         * be changed after construction.
         */
        public boolean crashReporting = true;
        public Mode mode = Mode.VALUE_ONE;

        public SdkInitParams(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    public static void onCreate(Context context) {
        // The context's class name tells which component's session began or ended.
        EventLogger.logEvent(context, "session", "start", context.getClass().getName());
    }

    public static void onDestroy(Context context) {
        EventLogger.logEvent(context, "session", "end", context.getClass().getName());
    }
}
