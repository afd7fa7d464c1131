/*
 * Permission checks. The instance side wraps an activity in a PermissionSource and hands it to a
 * RuntimeRequest. The static side tests whether every permission is granted, and whether any
 * denied one can no longer be asked for.
 */
package com.m2c.studio.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public final class PermissionHelper {
    private final PermissionSource source;

    /**
     * Private, so instances come only from with.
     */
    private PermissionHelper(PermissionSource source) {
        this.source = source;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(new PermissionSource(activity));
    }

    public RuntimeRequest runtime() {
        return new RuntimeRequest(source);
    }

    /**
     * An empty array returns true; Context.checkSelfPermission needs API level 23 or later.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the denied permissions was denied with "don't ask again", that is, the
     * system would show no rationale for it any more.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        // The rationale query exists only on Activity, so other contexts report false.
        if (!(context instanceof Activity)) {
            return false;
        }
        for (String permission : deniedPermissions) {
            // The query is also false for a permission that was never requested, so the list
            // should hold only permissions just denied; an empty list returns false.
            if (!((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
