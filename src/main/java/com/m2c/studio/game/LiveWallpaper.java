/*
 * Live wallpaper whose engine shows the camera preview as the wallpaper. The service wraps its own
 * creation and destruction in SdkLifecycle calls. Each engine opens the camera when it becomes
 * visible, sets the display orientation from the current configuration, and starts the preview on
 * a PreviewSurface built from the engine's holder. It stops and releases the camera when hidden or
 * destroyed, so the camera is held only while the wallpaper is visible.
 */
package com.m2c.studio.game;

import android.content.res.Configuration;
import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Method;

public class LiveWallpaper extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkLifecycle.onCreate(this);
    }

    @Override
    public void onDestroy() {
        SdkLifecycle.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine(this);
    }

    final class CameraEngine extends Engine {

        /**
         * Non-null only between a visible event that opened the camera and the next hidden event
         * or engine destruction.
         */
        private Camera camera = null;
        public PreviewSurface previewSurface;
        public LiveWallpaper wallpaper;

        public CameraEngine(LiveWallpaper wallpaper) {
            super();
            this.wallpaper = wallpaper;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // The preview surface wraps this engine's holder and uses push buffers, so camera
            // frames are drawn straight onto the wallpaper surface.
            this.previewSurface = new PreviewSurface(getSurfaceHolder());
            this.previewSurface.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
        }

        private void setCameraOrientation(Camera camera, int degrees) {
            // Camera Display Orientation only accepts values 0, 90, 180, 270
            try {
                // The method is looked up by reflection, and every exception is swallowed, so if
                // the call fails the camera keeps its current orientation.
                Method method = camera.getClass().getMethod("setDisplayOrientation", int.class);
                if (method != null) {
                    method.invoke(camera, degrees);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            System.out.println("=== onVisibilityChanged = " + visible);
            super.onVisibilityChanged(visible);
            if (visible) {
                // The orientation is read again on every show, so turning the device between
                // visibility changes is reflected the next time.
                int orientation = wallpaper.getResources().getConfiguration().orientation;
                try {
                    // Camera.open with no argument opens the first back-facing camera and returns
                    // null if there is none, which the check below handles.
                    camera = Camera.open();
                    if (camera != null) {
                        // Orientations other than portrait and landscape keep the camera default.
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            setCameraOrientation(camera, 90);
                        }
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            setCameraOrientation(camera, 0);
                        }
                        camera.setPreviewDisplay(previewSurface);
                        camera.startPreview();
                    }
                } catch (Exception e) {
                    // Failures stay silent.
                }
            } else if (camera != null) {
                // The callback is cleared before stopping and releasing, and the field is set to
                // null so the next visible event opens the camera fresh.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        @Override
        public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
        }

        @Override
        public void onDestroy() {
            // Releases the camera if the engine is destroyed while the preview is still running.
            if (null != camera) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            }
            super.onDestroy();
        }
    }
}
