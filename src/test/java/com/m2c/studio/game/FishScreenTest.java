/*
 * Robolectric tests of the fish overlay feature: the main screen's fish button,
 * FishScreenActivity's direction radios and overlay-permission flow, the result codes MainActivity
 * handles, and FishService's foreground notification and full-screen overlay. startFish builds the
 * service with a DIRECTION extra, and overlays reads the views added through the shadowed window
 * manager. Each test sets the settings shadow before building the activity it checks.
 */
package com.m2c.studio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.m2c.studio.transparent.screen.dbzq.m.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FishScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ServiceController<FishService> startFish(int direction) {
        Intent intent = new Intent(app, FishService.class).putExtra("DIRECTION", direction);
        // create then startCommand with flags 0 and start id 1, so onStartCommand runs once with
        // the intent.
        return Robolectric.buildService(FishService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Lists the views currently attached through the window manager shadow; the service's overlay
     * is the first one there.
     */
    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void fishButtonOpensFishScreenForResult() {
        MainActivity activity = MainScreenTest.launch();
        activity.findViewById(R.id.fish_screen).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FishScreenActivity.class.getName(), started.intent.getComponent().getClassName());
        // The fish screen must be opened for a result with request code 100, which the main
        // screen's result handling relies on.
        assertEquals(100, started.requestCode);
    }

    @Test
    public void directionRadiosStayExclusiveAndAreStored() {
        FishScreenActivity activity = Robolectric.buildActivity(FishScreenActivity.class).setup().get();
        RadioButton horizontal = activity.findViewById(R.id.radio_horizontal);
        RadioButton vertical = activity.findViewById(R.id.radio_vertical);
        assertTrue(horizontal.isChecked());
        assertFalse(vertical.isChecked());
        vertical.performClick();
        assertTrue(vertical.isChecked());
        assertFalse(horizontal.isChecked());
        // Checking vertical stores 0 under DIRECTION in the default preferences, and checking
        // horizontal stores 1; -1 would mean nothing was stored.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("DIRECTION", -1));
        // A second activity built after the change reads the stored 0 and checks vertical, so the
        // choice outlives the instance that made it.
        FishScreenActivity reopened = Robolectric.buildActivity(FishScreenActivity.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(R.id.radio_vertical)).isChecked());
        assertFalse(((RadioButton) reopened.findViewById(R.id.radio_horizontal)).isChecked());
        horizontal.performClick();
        assertTrue(horizontal.isChecked());
        assertFalse(vertical.isChecked());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("DIRECTION", -1));
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showWithoutOverlayPermissionAsksThenReturnsDirectionOnComingBack() {
        // With overlays denied, the show button must open a one-button dialog whose positive
        // button opens the overlay settings page for this package.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<FishScreenActivity> controller = Robolectric.buildActivity(FishScreenActivity.class).setup();
        FishScreenActivity activity = controller.get();
        activity.findViewById(R.id.radio_horizontal).performClick();
        activity.findViewById(R.id.btnShowFish).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString()
                .startsWith(app.getString(R.string.request_draw_over_permission)));
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNegative).getVisibility());
        dialog.findViewById(R.id.btnPositive).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Coming back while still denied leaves the activity open.
        controller.pause().resume();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnShowFish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // Granted before the second return, so on resume the activity finishes with result code 1
        // and the direction, 1 for horizontal, in the Direction extra.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("Direction", -1));
    }

    @Test
    public void showWithOverlayPermissionReturnsDirection() {
        ShadowSettings.setCanDrawOverlays(true);
        FishScreenActivity activity = Robolectric.buildActivity(FishScreenActivity.class).setup().get();
        activity.findViewById(R.id.btnShowFish).performClick();
        // Horizontal is checked by default, so the returned direction is 1.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("Direction", -1));
    }

    @Test
    public void fishResultsStartServiceOpenWallpaperOrDoNothing() {
        MainActivity activity = MainScreenTest.launch();
        activity.findViewById(R.id.fish_screen).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The request also appears as a started activity on the application shadow; taking it here
        // means later getNextStartedActivity calls see only what the results start.
        assertEquals(request, shadowOf(app).getNextStartedActivity());
        // Result code 2 starts neither a service nor an activity.
        shadowOf(activity).receiveResult(request, 2, null);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Result code 3 opens the live wallpaper chooser.
        shadowOf(activity).receiveResult(request, 3, null);
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
                shadowOf(app).getNextStartedActivity().getAction());

        // Result code 1 starts FishService with the Direction extra copied into DIRECTION and
        // finishes the main activity.
        shadowOf(activity).receiveResult(request, 1, new Intent().putExtra("Direction", 1));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FishService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("DIRECTION", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fishServiceRunsInForegroundWithAnimatedOverlayUntilDestroyed() {
        ServiceController<FishService> controller = startFish(0);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        // Foreground notification id 333, the id the last test expects the main screen to cancel;
        // it is titled with the app name and opens MainActivity when tapped.
        assertEquals(333, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.click_remove), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        View overlay = overlays().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        // FLAG_NOT_TOUCHABLE lets touches pass through the full-screen overlay to what lies
        // beneath.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);

        ImageView fish = overlay.findViewById(R.id.desktopView);
        int[] size = ScreenMetrics.getSize(app);
        int shortSide = Math.min(size[0], size[1]);
        int longSide = Math.max(size[0], size[1]);
        // Direction 0 on an unrotated display turns the fish 90 degrees, with width equal to the
        // long side and height longSide squared over shortSide; a 1080 by 1920 screen gives 1920
        // and 1920 * 1920 / 1080 = 3413 in integer division.
        assertEquals(90f, fish.getRotation(), 0f);
        assertEquals(longSide, fish.getLayoutParams().width);
        assertEquals(longSide * longSide / shortSide, fish.getLayoutParams().height);

        // Idling the main looper shows the first 120-pixel-wide frame, and the bitmap must change
        // within the next 100 ms.
        ShadowLooper.idleMainLooper();
        Object firstFrame = ((BitmapDrawable) fish.getDrawable()).getBitmap();
        assertEquals(120, ((BitmapDrawable) fish.getDrawable()).getBitmap().getWidth());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotSame(firstFrame, ((BitmapDrawable) fish.getDrawable()).getBitmap());

        ShadowDisplay display = shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        // onConfigurationChanged is called directly with an empty Configuration, so the service
        // must read the rotation from the display. At ROTATION_90 the fish turns to 0 and moves up
        // by half its height minus half the short side; at ROTATION_270 it turns 180 and moves
        // down by their sum: with 3413 and 1080, -(1706 - 540) = -1166 and 1706 + 540 = 2246.
        display.setRotation(Surface.ROTATION_90);
        controller.get().onConfigurationChanged(new Configuration());
        assertEquals(0f, fish.getRotation(), 0f);
        assertEquals(-(fish.getLayoutParams().height / 2 - shortSide / 2), fish.getTranslationY(), 0f);
        display.setRotation(Surface.ROTATION_270);
        controller.get().onConfigurationChanged(new Configuration());
        assertEquals(180f, fish.getRotation(), 0f);
        assertEquals(fish.getLayoutParams().height / 2 + shortSide / 2, fish.getTranslationY(), 0f);

        // A second start command must not add another overlay, and destroy must remove the one
        // there.
        controller.startCommand(0, 2);
        assertEquals(1, overlays().size());
        controller.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void horizontalFishIsTurnedUpsideDownAndMovedBackOnScreen() {
        // Direction 1 turns the fish 180 degrees and shifts it by the short side across and the
        // long side down, e.g. 1080 and 1920.
        startFish(1);
        ImageView fish = overlays().get(0).findViewById(R.id.desktopView);
        int[] size = ScreenMetrics.getSize(app);
        assertEquals(180f, fish.getRotation(), 0f);
        assertEquals(Math.min(size[0], size[1]), fish.getTranslationX(), 0f);
        assertEquals(Math.max(size[0], size[1]), fish.getTranslationY(), 0f);
    }

    @Test
    public void backOnMainScreenCancelsNotificationAndStopsFish() {
        // The test posts id 333 itself, so it checks only that launching the main screen cancels
        // that id and stops FishService.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(333, new Notification());
        MainScreenTest.launch();
        assertNull(shadowOf(manager).getNotification(333));
        assertEquals(FishService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
