/*
 * Static logging settings; maxLogSize works out to 2,097,152 bytes.
 */
package com.m2c.studio.game;

public final class LogConfig {
    public static boolean logEnabled = true;
    public static String logUrl = "http://alog.umeng.com/app_logs";
    public static String logCloudUrl = "http://alog.umengcloud.com/app_logs";
    /**
     * Captured at class load, so reassigning logUrl or logCloudUrl later leaves this array
     * unchanged.
     */
    public static String[] logUrls = {logUrl, logCloudUrl};
    public static long maxLogSize = 1024 * 1024 * 2;
    public static String logSuffix = "";
}
