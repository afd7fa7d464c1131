/*
 * Wraps one private SharedPreferences file holding the analytics app key, signature and SDK type.
 * Every getter and setter goes through the static field that init sets.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics settings kept in SharedPreferences; init must come before the other calls.
 */
public final class PreferenceStore {
    /**
     * Null until init runs; any other call before that throws NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context is used, so no activity is held by the static field.
        preferences = context.getApplicationContext().getSharedPreferences("analytics_config", Context.MODE_PRIVATE);
    }

    public static String getAppKey() {
        return preferences.getString("appkey", null);
    }

    public static void putAppKey(String appKey) {
        // commit writes synchronously and returns only after the disk write.
        preferences.edit().putString("appkey", appKey).commit();
    }

    public static String getSignature() {
        // Null when nothing is stored under signature.
        return preferences.getString("signature", null);
    }

    public static int getSdkType() {
        // 0 when no SDK type has been stored.
        return preferences.getInt("sdk_type", 0);
    }

    public static void putSdkType(int sdkType) {
        preferences.edit().putInt("sdk_type", sdkType).commit();
    }
}
