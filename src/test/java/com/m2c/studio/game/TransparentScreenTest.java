/*
 * Follows the path behind the trans_screen button: a rating prompt, then the app's camera dialog,
 * then the runtime permission request, ending at the live wallpaper picker or a chooser fallback.
 * The rating prompt is skipped when the "vote_donshow" flag is already saved, and it does not
 * appear offline. Permission answers are delivered straight to RuntimeRequest's result fragment.
 * The last test drives a LiveWallpaper engine by hand and checks that its camera is opened while
 * visible, released when hidden or destroyed, and rotated according to orientation.
 */
package com.m2c.studio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.android.internal.os.HandlerCaller;
import com.android.internal.view.BaseSurfaceHolder;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.widget.TextView;

import com.m2c.studio.transparent.screen.dbzq.m.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TransparentScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String dialogText(android.app.Dialog dialog) {
        // Reads the message line of the app's own dialog layout.
        return ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }

    private void assertLiveWallpaperOpened() {
        // Consumes the next started intent, which must be the change-live-wallpaper action naming
        // LiveWallpaper as its component extra.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(app, LiveWallpaper.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /** Taps trans_screen with the rating prompt already answered, and confirms the camera dialog. */
    private MainActivity requestCamera() {
        // With the flag saved, the first dialog is the camera request. Its positive button starts
        // the system permission activity, which is consumed here so later reads see only what
        // follows.
        PrefStore.saveFlag(app, "vote_donshow");
        MainActivity activity = MainScreenTest.launch();
        activity.findViewById(R.id.trans_screen).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        return activity;
    }

    private static void answer(MainActivity activity, int result) {
        // The result goes straight to the fragment RuntimeRequest registers under this tag, with
        // request code 1 and one CAMERA result, as the system would return it.
        RuntimeRequest.ResultFragment fragment = (RuntimeRequest.ResultFragment) activity.getFragmentManager()
                .findFragmentByTag("com.m2c.studio.game.RuntimeRequest.result");
        fragment.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{result});
    }

    @Test
    public void ratingNoStoresFlagAndGoesOnToCameraPermission() {
        MainActivity activity = MainScreenTest.launch();
        activity.findViewById(R.id.trans_screen).performClick();
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        // No closes the rating prompt, saves the flag and moves on to the camera dialog.
        rate.findViewById(R.id.tvNo).performClick();
        assertFalse(rate.isShowing());
        assertTrue(VotePrefs.isDonShown(app));
        assertEquals(app.getString(R.string.request_camera_permission), dialogText(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void ratingYesOpensStorePageStoresFlagAndGoesOn() {
        MainActivity activity = MainScreenTest.launch();
        activity.findViewById(R.id.trans_screen).performClick();
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.tvYes).performClick();
        // Yes opens the store page of this app's own package before moving on.
        assertEquals("market://details?id=" + app.getPackageName(), MainScreenTest.startedUri());
        assertFalse(rate.isShowing());
        assertTrue(VotePrefs.isDonShown(app));
        assertEquals(app.getString(R.string.request_camera_permission), dialogText(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void offlineGoesStraightToCameraPermission() {
        MainScreenTest.goOffline();
        MainActivity activity = MainScreenTest.launch();
        // Offline, the rating prompt is skipped entirely, so the flag stays unset.
        activity.findViewById(R.id.trans_screen).performClick();
        assertEquals(app.getString(R.string.request_camera_permission), dialogText(ShadowDialog.getLatestDialog()));
        assertFalse(VotePrefs.isDonShown(app));
    }

    @Test
    public void cameraAlreadyGrantedOpensLiveWallpaperAtOnce() {
        // With the permission already held and the flag saved, one tap goes straight to the
        // wallpaper picker with no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PrefStore.saveFlag(app, "vote_donshow");
        MainActivity activity = MainScreenTest.launch();
        activity.findViewById(R.id.trans_screen).performClick();
        assertLiveWallpaperOpened();
    }

    @Test
    public void cameraGrantedOnRequestOpensLiveWallpaper() {
        MainActivity activity = requestCamera();
        // CAMERA must be among the permissions RuntimeRequest lists from the manifest.
        assertTrue(RuntimeRequest.manifestPermissions.contains(Manifest.permission.CAMERA));
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertLiveWallpaperOpened();
    }

    @Test
    public void cameraDeniedDoesNothingMore() {
        // With a rationale still to show, a denial is not final: nothing is started and no newer
        // dialog replaces the permission dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MainActivity activity = requestCamera();
        android.app.Dialog permissionDialog = ShadowDialog.getLatestDialog();
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertSame(permissionDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cameraDeniedForGoodOffersTheAppSettings() {
        MainActivity activity = requestCamera();
        // Without a rationale, the denial is treated as permanent and an alert offers the app's
        // settings.
        answer(activity, PackageManager.PERMISSION_DENIED);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.message_permission_always_failed),
                shadowOf(settings).getMessage().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings intent appears only after the main looper runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void missingLiveWallpaperPickerFallsBackToChooserWithHint() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With activity checking on, a start with no matching activity fails. Only a chooser for
        // ACTION_LIVE_WALLPAPER_CHOOSER is registered, so the change-live-wallpaper intent cannot
        // resolve and the code falls back to the chooser and a choosetips toast.
        shadowOf(app).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "android.Chooser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        try {
            android.content.IntentFilter filter = new android.content.IntentFilter(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        PrefStore.saveFlag(app, "vote_donshow");
        MainScreenTest.launch().findViewById(R.id.trans_screen).performClick();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.choosetips)));
    }

    private static Camera cameraOf(WallpaperService.Engine engine) throws Exception {
        // Reads the engine's private camera field, which is null whenever the camera has been
        // released.
        Field field = engine.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(engine);
    }

    @Test
    public void wallpaperPreviewsCameraWhileVisibleAndReachesSdkLifecycle() throws Exception {
        // create alone already logs the session start.
        ServiceController<LiveWallpaper> controller = Robolectric.buildService(LiveWallpaper.class).create();
        assertTrue(MainScreenTest.logged("EventLogger", "session start " + LiveWallpaper.class.getName()));
        WallpaperService.Engine engine = controller.get().onCreateEngine();
        // What the system's attach gives the engine before onCreate: the caller its surface
        // holder posts updates to.
        Field caller = WallpaperService.Engine.class.getDeclaredField("mCaller");
        caller.setAccessible(true);
        caller.set(engine, new HandlerCaller(app, Looper.getMainLooper(), new HandlerCaller.Callback() {
            @Override
            public void executeMessage(Message msg) {
            }
        }, true));
        // onCreate asks its surface holder for push buffers.
        engine.onCreate(engine.getSurfaceHolder());
        assertEquals(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS,
                ((BaseSurfaceHolder) engine.getSurfaceHolder()).getRequestedType());
        // Becoming visible opens the camera and previews it onto a PreviewSurface, rotated 90
        // degrees in portrait.
        engine.onVisibilityChanged(true);
        Camera camera = cameraOf(engine);
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        assertTrue(shadowCamera.getPreviewDisplay() instanceof PreviewSurface);
        assertEquals(90, shadowCamera.getDisplayOrientation());
        // Becoming hidden releases the camera and clears the field.
        engine.onVisibilityChanged(false);
        assertTrue(shadowCamera.isReleased());
        assertNull(cameraOf(engine));

        // In landscape, the next camera opened is rotated 0 degrees. onDestroy releases it, and
        // destroying the service logs the session end.
        RuntimeEnvironment.setQualifiers("land");
        engine.onVisibilityChanged(true);
        shadowCamera = shadowOf(cameraOf(engine));
        assertEquals(0, shadowCamera.getDisplayOrientation());
        engine.onDestroy();
        assertTrue(shadowCamera.isReleased());
        controller.destroy();
        assertTrue(MainScreenTest.logged("EventLogger", "session end " + LiveWallpaper.class.getName()));
    }
}
