package com.m2c.studio.game;

import android.content.Context;
import android.util.Log;

/**
 * Records analytics events. The analytics server is out of reach, so an event is written to the
 * log while logging is on.
 */
public final class EventLogger {

    /**
     * The context is unused. The parts are logged space-separated, with a null written as "null".
     */
    public static void logEvent(Context context, String category, String action, String label) {
        if (AnalyticsConfig.logEnabled) {
            Log.i("EventLogger", category + " " + action + " " + label);
        }
    }
}
