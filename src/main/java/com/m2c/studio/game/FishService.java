/*
 * Foreground service that draws a full-screen, non-touchable overlay window holding one image,
 * which FishAnimator animates using the files listed in the "fish" assets folder. onCreate posts
 * the foreground notification and records the screen's short and long sides. onStartCommand reads
 * DIRECTION (default 1) and calls showOverlay, which replaces any existing overlay and then calls
 * updateImageLayout. updateImageLayout sizes, rotates and shifts the image to match the current
 * display rotation and the direction. onConfigurationChanged repeats that layout step, and
 * onDestroy removes the overlay and any pending re-show message.
 */
package com.m2c.studio.game;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.m2c.studio.transparent.screen.dbzq.m.R;

import java.io.IOException;

public class FishService extends Service {
    private NotificationManager notificationManager;
    private WindowManager.LayoutParams overlayParams;
    private WindowManager windowManager;
    /**
     * Root of the overlay inflated by showOverlay; once set, it is attached to the window manager
     * and has to be removed before a new one is added.
     */
    private View overlayView;

    private FishAnimator fishAnimator;

    private ImageView desktopImage;

    // 0 vertical, 1 horizontal
    private int direction;

    /**
     * shortSide and longSide are computed once in onCreate and are not swapped on rotation;
     * updateImageLayout picks the right one for each case.
     */
    private int shortSide;
    private int longSide;

    // Handler that shows the overlay again on request
    private MessageHandler messageHandler = new MessageHandler();

    /**
     * The pivot is the top-left corner, so each rotation swings the image around that corner and
     * the translation moves it back onto the screen. Directions 0 to 3 are each paired with the
     * four display rotations; any other pairing falls through to no rotation, no shift and
     * unchanged size.
     */
    private void updateImageLayout() {
        int rotation;
        float x = 0;
        float y = 0;
        float r;

        LinearLayout.LayoutParams imgParam = (LinearLayout.LayoutParams) desktopImage.getLayoutParams();
        desktopImage.setPivotX(0f);
        desktopImage.setPivotY(0f);

        rotation = windowManager.getDefaultDisplay().getRotation();

        // Size, rotate and move the image to match the display rotation and the chosen direction
        if ((rotation == Surface.ROTATION_0 && direction == 0) || (rotation == Surface.ROTATION_180 && direction == 2)) {
            // The image is stretched to longSide squared over shortSide, in integer math. On a
            // 1080x1920 screen the height is 1920 * 1920 / 1080 = 3413, and x = 540 + 1706 = 2246
            // shifts the 90-degree turned image so it is centred across the short side.
            imgParam.width = longSide;
            imgParam.height = longSide * longSide / shortSide;
            desktopImage.setLayoutParams(imgParam);
            x = shortSide / 2 + imgParam.height / 2;
            r = 90f;
        } else if ((rotation == Surface.ROTATION_90 && direction == 1) || (rotation == Surface.ROTATION_270 && direction == 3)) {
            imgParam.width = shortSide;
            imgParam.height = longSide;
            desktopImage.setLayoutParams(imgParam);
            // Turning 90 degrees around the top-left corner places the image at negative x, across
            // its own height; shifting it right by longSide brings it back to the left edge in
            // landscape.
            x = longSide;
            r = 90f;
        } else if ((rotation == Surface.ROTATION_180 && direction == 1) || (rotation == Surface.ROTATION_0 && direction == 3)) {
            imgParam.width = shortSide;
            imgParam.height = longSide;
            desktopImage.setLayoutParams(imgParam);
            r = 0;
        } else if ((rotation == Surface.ROTATION_90 && direction == 0) || (rotation == Surface.ROTATION_270 && direction == 2)) {
            imgParam.width = longSide;
            imgParam.height = longSide * longSide / shortSide;
            desktopImage.setLayoutParams(imgParam);
            y = -(imgParam.height / 2 - shortSide / 2);
            r = 0;
        } else if ((rotation == Surface.ROTATION_180 && direction == 0) || (rotation == Surface.ROTATION_0 && direction == 2)) {
            imgParam.width = longSide;
            imgParam.height = longSide * longSide / shortSide;
            desktopImage.setLayoutParams(imgParam);
            x = -(imgParam.height / 2 - shortSide / 2);
            y = longSide;
            // The -90 degree turn sends the image above y = 0, so y = longSide moves it back down,
            // while x centres the stretched height over the short side.
            r = -90f;
        } else if ((rotation == Surface.ROTATION_270 && direction == 1) || (rotation == Surface.ROTATION_90 && direction == 3)) {
            imgParam.width = shortSide;
            imgParam.height = longSide;
            desktopImage.setLayoutParams(imgParam);
            y = shortSide;
            r = -90f;
        } else if ((rotation == Surface.ROTATION_0 && direction == 1) || (rotation == Surface.ROTATION_180 && direction == 3)) {
            imgParam.width = shortSide;
            imgParam.height = longSide;
            desktopImage.setLayoutParams(imgParam);
            x = shortSide;
            y = longSide;

            // A 180-degree turn around the top-left corner flips the image up and to the left, so
            // it is shifted by both full sides to cover the screen again.
            r = 180f;
        } else if ((rotation == Surface.ROTATION_270 && direction == 0) || (rotation == Surface.ROTATION_90 && direction == 2)) {
            imgParam.width = longSide;
            imgParam.height = longSide * longSide / shortSide;
            desktopImage.setLayoutParams(imgParam);
            x = longSide;
            y = imgParam.height / 2 + shortSide / 2;
            r = 180f;
        } else {
            // Unmatched combinations keep the image unrotated at its inflated size.
            r = 0;
        }

        desktopImage.setRotation(r);
        desktopImage.setTranslationX(x);
        desktopImage.setTranslationY(y);
        // Pushes the overlay params again so the window relayouts after the image changed; this
        // needs overlayView to already be attached.
        windowManager.updateViewLayout(overlayView, overlayParams);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // windowManager is set only in showOverlay, so a configuration change before the first
        // overlay is ignored.
        if (windowManager == null) return;

        updateImageLayout();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // init notification manager
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }

        // content
        String content = getString(R.string.click_remove);
        // title
        String title = getString(R.string.app_name);

        //ticket
        String ticket = getString(R.string.click_remove);

        // Channel Notification
        String CHANNEL_ID = "fish";
        // show notification
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String NOTIFI_CHANNEL_NAME = "notification_Fish";
            // From Android O onward a notification needs a channel; this one has low importance,
            // so it appears without sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, NOTIFI_CHANNEL_NAME, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        // this intent will open the activity when the user taps the statusbar notification
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT reuses any matching
        // pending intent and refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content).setTicker(ticket)
                .setSmallIcon(R.drawable.ic_notification_fish)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setColor(getResources().getColor(R.color.notifi_small_icon_bg)).build();

        // Running in the foreground with notification id 333 keeps the service, and with it the
        // overlay, alive while the app is in the background.
        startForeground(333, notification);

        // Init local variables
        int width = ScreenMetrics.getSize(this)[0];
        // Index 0 is the width and index 1 is the height; both 1080x1920 and 1920x1080 give
        // shortSide 1080 and longSide 1920.
        int height = ScreenMetrics.getSize(this)[1];
        if (width <= height) {
            shortSide = width;
            longSide = height;
        } else {
            shortSide = height;
            longSide = width;
        }
    }

    @Override
    public void onDestroy() {
        if (overlayView != null) {
            // Detaches the overlay window so it does not outlive the service.
            windowManager.removeView(overlayView);
        }

        // Drops any queued message 1 so the handler cannot rebuild the overlay after the service
        // is gone.
        messageHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reset on every start, so a start without the extra, or with a null intent after a
        // restart by the system, uses 1.
        direction = 1;

        // init value
        if (intent != null && intent.hasExtra("DIRECTION")) {
            direction = intent.getIntExtra("DIRECTION", 1);
        }

        // Each start command shows the overlay again in place of the previous one.
        showOverlay();

        // The default Service return value is sticky, which is why a null intent has to be handled
        // above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * service; message 1 rebuilds the overlay.
     */
    final class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showOverlay();
            }
            super.handleMessage(msg);
        }
    }

    public final void showOverlay() {
        // Create an WindowManager.LayoutParams
        overlayParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type accepted from Android O onward; older
        // versions use TYPE_SYSTEM_ERROR, which also draws above other apps.
        overlayParams.type = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        overlayParams.format = PixelFormat.TRANSPARENT;

        // Overlay parameters
        overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        overlayParams.x = 0;
        overlayParams.y = 0;
        overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        overlayParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // SCREEN_ORIENTATION_BEHIND makes the overlay follow the orientation of whatever is
        // beneath it, which then drives the rotation handling in updateImageLayout.
        overlayParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;

        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Removing the earlier view keeps repeated start commands from stacking overlays on top of
        // each other.
        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }

        // Inflate the layout for the overlay screen
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        overlayView = inflater.inflate(R.layout.desktop_layout, null);
        desktopImage = overlayView.findViewById(R.id.desktopView);

        // Animate background
        FishAnimator.current = null;
        // FishAnimator.current is a static handle to the active animator; it is replaced with one
        // bound to the newly inflated image.
        fishAnimator = FishAnimator.current = new FishAnimator(desktopImage);
        AssetManager assets = getAssets();
        try {
            // If listing the assets fails, the exception is only printed and start still runs with
            // whatever fishFiles held before.
            fishAnimator.fishFiles = assets.list("fish");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // updateImageLayout is called only after addView, because updateViewLayout needs the view
        // to be attached.
        fishAnimator.start();

        // Attach the overlay view to the window manager
        windowManager.addView(overlayView, overlayParams);

        // show the background view
        updateImageLayout();
    }
}
