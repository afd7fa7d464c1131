package com.m2c.studio.game;

import android.app.Activity;
import android.content.Context;

/**
 * The activity that a permission or settings request starts from.
 */
public final class PermissionSource {
    final Activity activity;

    PermissionSource(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity, typed as a plain context for callers that need only that.
     */
    public Context getContext() {
        return activity;
    }
}
