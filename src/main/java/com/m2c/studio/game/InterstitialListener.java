package com.m2c.studio.game;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Receives a loaded interstitial and its closing.
 */
public abstract class InterstitialListener {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);

    /**
     * Empty by default, so a listener need only handle loading.
     */
    public void onAdClosed() {
    }
}
