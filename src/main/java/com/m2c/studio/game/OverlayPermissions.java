/*
 * Reports whether the app may draw over other apps; Settings.canDrawOverlays needs API level 23 or
 * later.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.provider.Settings;

public final class OverlayPermissions {

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
