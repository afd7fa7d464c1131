/*
 * Reads the application's own package data: the APP_KEY meta-data entry and the installed version
 * name, each null when unavailable.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the analytics settings that the manifest gives.
 */
public final class ManifestReader {
    private static final String APP_KEY = "APP_KEY";

    /**
     * The application's meta-data value APP_KEY, or null.
     */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data for the application.
            if (info.metaData != null) {
                Object key = info.metaData.get(APP_KEY);
                // toString covers values the manifest parser stores as numbers or booleans rather
                // than strings.
                return key == null ? null : key.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only thrown if the app's own package cannot be found; the method then falls through
            // to null.
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppVersion(Context context) {
        try {
            // versionName itself may be null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
