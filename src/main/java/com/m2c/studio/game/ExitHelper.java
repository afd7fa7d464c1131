package com.m2c.studio.game;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;
import com.m2c.studio.transparent.screen.dbzq.m.R;

/**
 * Asks before leaving the activity, showing the exit interstitial on the way out when one is
 * loaded.
 */
public final class ExitHelper {
    private static final ExitHelper INSTANCE = new ExitHelper();

    /**
     * Must be set before show. ExitAdListener finishes whichever activity is set here when the ad
     * closes.
     */
    public Activity activity;
    public boolean exitDirectly;
    /**
     * Set by ExitAdListener once an ad has loaded, and null until then.
     */
    InterstitialAd exitAd;

    public static ExitHelper getInstance() {
        return INSTANCE;
    }

    public void show() {
        // Skips both the dialog and the exit ad.
        if (exitDirectly) {
            activity.finish();
            return;
        }
        new Dialog.DialogBuilder(activity)
                .content(activity.getString(R.string.exit_message))
                .positiveButton()
                .negativeButton()
                .onPositive(new Dialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, DialogAction action) {
                        // With an exit ad loaded, the activity finishes when that ad closes.
                        if (exitAd != null && exitAd.isLoaded()) {
                            exitAd.show();
                        } else {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Keeps the loaded exit ad; its closing finishes the activity.
     */
    public static final class ExitAdListener extends InterstitialListener {
        private final ExitHelper exitHelper;

        public ExitAdListener(ExitHelper exitHelper) {
            this.exitHelper = exitHelper;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            exitHelper.exitAd = interstitialAd;
        }

        @Override
        public void onAdClosed() {
            // Guarded because the ad can close while no activity is set.
            if (exitHelper.activity != null) {
                exitHelper.activity.finish();
            }
        }
    }
}
