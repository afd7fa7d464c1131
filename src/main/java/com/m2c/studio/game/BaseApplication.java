package com.m2c.studio.game;

import android.app.Application;

/**
 * Application base: onCreate hands the debug and analytics flags to AnalyticsConfig.
 */
public class BaseApplication extends Application {
    public static boolean debug = false;
    public static boolean analyticsEnable = true;
    public static String channel;
    /**
     * The running application, for helpers that are not handed a context.
     */
    public static BaseApplication instance;

    public static void setChannel(String channel) {
        BaseApplication.channel = channel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate, so helpers reading instance see this application.
        instance = this;
        // Set debug and analyticsEnable before onCreate runs. Later changes do not reach
        // AnalyticsConfig.
        AnalyticsConfig.logEnabled = debug;
        AnalyticsConfig.reportEnabled = analyticsEnable;
    }
}
