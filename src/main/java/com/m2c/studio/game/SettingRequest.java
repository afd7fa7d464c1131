/*
 * Starts the system's application-details settings screen for this app's package from the source's
 * activity; callback returns the same request for chaining.
 */
package com.m2c.studio.game;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings.
 */
public final class SettingRequest {
    private final PermissionSource source;

    public SettingRequest(PermissionSource source) {
        this.source = source;
    }

    public SettingRequest callback(SettingService.Callback callback) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + source.getContext().getPackageName()));
        source.activity.startActivity(intent);
    }
}
