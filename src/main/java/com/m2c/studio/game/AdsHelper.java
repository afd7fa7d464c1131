package com.m2c.studio.game;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Asks the ad SDK for banners and interstitials.
 */
public final class AdsHelper {

    /**
     * Adds a banner of the given size at the bottom of the activity's content.
     */
    public static void loadBanner(Activity activity, AdIds adIds, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adIds.id);
        // addContentView adds the banner on top of the existing layout rather than replacing it,
        // so the gravity pins it bottom-centre over the content.
        activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Hands the loaded ad to the listener and its closing to onAdClosed; with reload, a closed ad
     * is loaded again so that it can be shown once more.
     */
    public static void loadInterstitial(Context context, AdIds adIds, final boolean reload,
                                        final InterstitialListener listener) {
        // The listener gets this ad only after it has loaded, so it is never handed an ad that has
        // nothing to show.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adIds.id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
                if (reload) {
                    // Reloading on close keeps the same object ready for another show. Without
                    // reload, a closed ad stays spent.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
        // The first request is made here. Every later one comes only from onAdClosed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
