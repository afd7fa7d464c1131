/*
 * Starts the mobile ads SDK, keeps one loaded interstitial in a static field, and shows a
 * cross-promotion dialog for an app chosen by AppStoreOpener. initAds must run first, because its
 * load listener is the only thing that fills interstitialAd. The AdShower passed from showPromo
 * reads that field and shows the ad if it is loaded. In the dialog, the icon, title, message and
 * install button all open the chosen app, while the close button and cancelling log a cancel. Each
 * outcome is logged to EventLogger under "new_in" with the app's package name.
 */
package com.m2c.studio.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.m2c.studio.transparent.screen.dbzq.m.R;

import java.util.ArrayList;

public final class AdHelper {

    /**
     * Built once by the static block below, so later changes to the four parts do not update it.
     */
    public static String fullAppId = "";

    public static String publisherId = "-0000000";
    public static String appIdPart = "0000";
    public static String appIdSuffix = "00000";
    public static String appIdPrefix = "ca-app-pub";

    static {
        fullAppId = appIdPrefix + publisherId + appIdPart + appIdSuffix;
    }

    /**
     * Null until the interstitial requested in initAds has loaded; only that listener assigns it.
     */
    private static InterstitialAd interstitialAd;

    public static ArrayList<AppInfo> loadItems(Activity context) {
        return AppStoreOpener.getApps(context);
    }

    public static void initAds(BaseApplication context, AdIds adUnitId, String adAppId) {
        BaseApplication.setChannel("smartdroid");
        // The app ID passed here is fullAppId, a "~" and adAppId.
        MobileAds.initialize(context.getApplicationContext(), fullAppId + "~" + adAppId);

        // Each completed load replaces the stored ad with the newly loaded one.
        AdsHelper.loadInterstitial(context, adUnitId, true, new InterstitialListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                AdHelper.interstitialAd = interstitialAd;
            }
        });
    }

    public static void showPromo(final Activity context) {
        AppInfo appInfo = AppStoreOpener.pickApp(context, new AdShower() {
            @Override
            public boolean show() {
                // Returns false, meaning nothing was shown, when initAds has not run yet or the ad
                // is still loading.
                if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isLoaded()) {
                    AdHelper.interstitialAd.show();
                    return true;
                }
                return false;
            }
        }, "smart_default_icon");
        // A null pick means no dialog is built and nothing is logged.
        if (appInfo != null) {
            View v = LayoutInflater.from(context).inflate(R.layout.en, null);
            final Dialog dialog = new Dialog.DialogBuilder(context).setView(v).setCancelable().setOnCancelListener(
                    new OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            EventLogger.logEvent(context, "new_in", "new_cancel", appInfo.packageName);
                        }
                    }
            ).create();
            // One listener is shared by icon, title, message and install button, so a tap on any
            // of them dismisses the dialog, logs "new_open" and opens the app.
            OnClickListener onInstallClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    EventLogger.logEvent(context, "new_in", "new_open", appInfo.packageName);
                    AppLauncher.openApp(context, appInfo.packageName);
                }
            };
            ImageView iv_pkg = v.findViewById(R.id.iv_pkg);
            iv_pkg.setImageBitmap(appInfo.icon);
            iv_pkg.setOnClickListener(onInstallClickListener);
            TextView tv_title = v.findViewById(R.id.tv_title);
            tv_title.setText(appInfo.title);
            tv_title.setOnClickListener(onInstallClickListener);
            TextView tv_msg = v.findViewById(R.id.tv_msg);
            tv_msg.setText(appInfo.message);
            tv_msg.setOnClickListener(onInstallClickListener);
            TextView tv_install = v.findViewById(R.id.tv_install);
            tv_install.setOnTouchListener(new PressEffectTouchListener());
            tv_install.setOnClickListener(onInstallClickListener);
            final ImageView imageView = v.findViewById(R.id.iv_close);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    EventLogger.logEvent(context, "new_in", "new_cancel", appInfo.packageName);
                }
            });
            // The close button is switched to VISIBLE 1000 ms after setup; its starting visibility
            // comes from the layout.
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.VISIBLE);
                }
            }, 1000);
            try {
                // Showing a dialog for a finishing or destroyed activity fails with a window token
                // error, so the dialog is shown and "new_show" logged only while the activity is
                // alive; any other failure is printed and dropped.
                if (!context.isFinishing() && !context.isDestroyed()) {
                    // A transparent window background leaves only the layout's own drawing
                    // visible.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    EventLogger.logEvent(context, "new_in", "new_show", appInfo.packageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {}
    };
}
