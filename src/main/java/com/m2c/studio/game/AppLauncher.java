/*
 * Opens another app by package name and falls back to AppStoreOpener when it can't be launched. It
 * also keeps a first-launch flag in this app's private preferences.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppLauncher {
    private static final String TAG = "com.m2c.studio.game.aaa";

    public static void openApp(final Context context, final String packageName) {
        final boolean isLaunched = launchPackage(context, packageName);
        if (!isLaunched) {
            AppStoreOpener.openStore(context, packageName);
        }

    }

    /**
     * Returns true when FIRST_LAUNCH is absent or still true; setFirstLaunchDone stores it as
     * false.
     */
    public static boolean isFirstLaunch(final Context context) {
        // The preferences file is named after this app's package and kept private.
        final SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        final String KEY_FIRST_LAUNCH = "FIRST_LAUNCH";
        if (preferences.contains(KEY_FIRST_LAUNCH)) {
            return preferences.getBoolean(KEY_FIRST_LAUNCH, true);
        } else {
            return true;
        }
    }

    public static void setFirstLaunchDone(final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        final String KEY_FIRST_LAUNCH = "FIRST_LAUNCH";
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_FIRST_LAUNCH, false);
        // commit writes synchronously, so a following isFirstLaunch call already sees false.
        editor.commit();
    }

    private static boolean launchPackage(final Context context, final String packageName) {
        // The install check comes first. The launch intent can still be null for a package with no
        // launcher activity, and any exception from startActivity returns false so that openApp
        // opens the store.
        final boolean isPackageInstalled = PackageChecker.isInstalled(context, packageName);
        if (isPackageInstalled) {
            final Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            try {
                context.startActivity(intent);
                return true;
            } catch (final Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
