/*
 * Holds analytics settings as mutable statics and lazily caches the app key, app version,
 * signature and SDK type. Each getter returns its cached value when one is set. Otherwise it loads
 * the value from the manifest through ManifestReader, or from PreferenceStore, and caches it.
 * Every PreferenceStore read or write in this class is preceded by PreferenceStore.init(context).
 */
package com.m2c.studio.game;

import android.content.Context;
import android.text.TextUtils;

public final class AnalyticsConfig {
    public static String wrapperName = "";
    public static String wrapperVersion = "";
    public static boolean logEnabled = true;
    public static boolean reportEnabled = true;
    public static boolean encryptEnabled = false;
    public static int reportPolicy = 0;
    public static long sessionTimeout = 30000;
    public static String appChannel;
    public static String appKey;
    public static boolean crashReporting = true;
    /**
     * These caches are filled lazily: an empty string or 0 means not loaded yet, so a getter whose
     * lookup returns nothing tries again on its next call.
     */
    private static String appVersion;
    private static String cachedAppKey;
    private static String cachedSignature;
    /**
     * Stays null until code in this package assigns it; getLocation hands back this same array
     * reference.
     */
    static double location[] = null;
    private static int cachedSdkType = 0;

    /**
     * The manifest is consulted first, and the stored key is used only when the manifest gives an
     * empty result.
     */
    public static String getAppKey(final Context context) {
        if (!TextUtils.isEmpty(cachedAppKey)) {
            return cachedAppKey;
        }

        cachedAppKey = ManifestReader.getAppKey(context);
        if (TextUtils.isEmpty(cachedAppKey)) {
            PreferenceStore.init(context);
            cachedAppKey = PreferenceStore.getAppKey();
        }

        return cachedAppKey;
    }

    public static void setSdkType(final Context context, final int sdkType) {
        cachedSdkType = sdkType;
        PreferenceStore.init(context);
        PreferenceStore.putSdkType(cachedSdkType);
    }

    /**
     * With a null context the key is only cached, never persisted. A non-empty manifest key wins
     * over the argument and is cached in its place, with a warning logged when the two differ; a
     * null argument counts as different.
     */
    public static void setAppKey(final Context context, final String key) {

        if (context == null) {
            cachedAppKey = key;
            return;
        }

        final String keyFromXml = ManifestReader.getAppKey(context);
        if (!TextUtils.isEmpty(keyFromXml)) {
            cachedAppKey = keyFromXml;
            if (!cachedAppKey.equals(key)) {
                LogWriter.warn("Appkey和AndroidManifest.xml中配置的不一致 ");
            }
            return;
        }

        // With no manifest key, a stored key that differs from the argument is overwritten and a
        // warning is logged. When no key is stored, the argument is written. In every one of these
        // cases the argument becomes the cached key.
        PreferenceStore.init(context);
        final String oldKey = PreferenceStore.getAppKey();
        if (!TextUtils.isEmpty(oldKey)) {
            if (!oldKey.equals(key)) {
                LogWriter.warn("Appkey和上次配置的不一致 ");
                PreferenceStore.init(context);
                PreferenceStore.putAppKey(key);
            }
        } else {
            PreferenceStore.init(context);
            PreferenceStore.putAppKey(key);
        }

        cachedAppKey = key;
    }

    public static void setChannel(final String channel) {
        appChannel = channel;
    }

    public static void setAppVersion(final String version) {
        appVersion = version;
    }

    public static double[] getLocation() {
        return location;
    }

    public static String getSdkVersion() {
        return "6.1.4";
    }

    public static String getAppVersion(final Context context) {
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }

        appVersion = ManifestReader.getAppVersion(context);
        return appVersion;

    }

    public static String getSignature(final Context context) {
        if (TextUtils.isEmpty(cachedSignature)) {
            PreferenceStore.init(context);
            cachedSignature = PreferenceStore.getSignature();
        }
        return cachedSignature;
    }

    public static int getSdkType(final Context context) {
        if (cachedSdkType == 0) {
            PreferenceStore.init(context);
            cachedSdkType = PreferenceStore.getSdkType();
        }

        return cachedSdkType;
    }
}
