/*
 * Plain holder for one promoted app, filled by AppStoreOpener.
 */
package com.m2c.studio.game;

import android.graphics.Bitmap;

/**
 * A promoted app.
 */
public final class AppInfo {
    public String packageName;
    /**
     * Stays null after getApps; only pickApp sets it.
     */
    public Bitmap icon;
    public String title;
    public String message;
}
