/*
 * Permission groups as string arrays; the camera group holds only the camera permission.
 */
package com.m2c.studio.game;

import android.Manifest;

public final class PermissionConstants {
    public static final class Group {
        public static final String[] CAMERA = {Manifest.permission.CAMERA};
    }
}
