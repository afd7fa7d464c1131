// Stand-in for the ads SDK's AdListener (the ad service is not rebuilt here).
package com.google.android.gms.ads;

/**
 * Declares only two of the real AdListener's callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
