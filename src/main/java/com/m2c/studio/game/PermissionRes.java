/*
 * Exposes the app's permission-name string resource ids under one class.
 */
package com.m2c.studio.game;

import com.m2c.studio.transparent.screen.dbzq.m.R;

/**
 * The permission names' string ids.
 */
public final class PermissionRes {
    /**
     * Lowercase class name mirrors R.string, so call sites read
     * PermissionRes.string.permission_name_camera.
     */
    public static final class string {
        /**
         * Each field copies an id from the app's R class, so the matching string resource must
         * exist for this to compile.
         */
        public static final int permission_name_calendar = R.string.permission_name_calendar;
        public static final int permission_name_camera = R.string.permission_name_camera;
        public static final int permission_name_contacts = R.string.permission_name_contacts;
        public static final int permission_name_location = R.string.permission_name_location;
        public static final int permission_name_microphone = R.string.permission_name_microphone;
        public static final int permission_name_phone = R.string.permission_name_phone;
        public static final int permission_name_sensors = R.string.permission_name_sensors;
        public static final int permission_name_sms = R.string.permission_name_sms;
        public static final int permission_name_storage = R.string.permission_name_storage;
    }
}
