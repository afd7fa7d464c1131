/*
 * Reports the whole display's size in pixels through the window manager's default display;
 * getRealSize counts areas such as the system bars, unlike Display.getSize.
 */
package com.m2c.studio.game;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenMetrics {

    /**
     * The display's full size in pixels, {width, height}.
     */
    public static int[] getSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }
}
