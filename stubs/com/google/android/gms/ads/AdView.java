// Stand-in for the ads SDK's AdView (the ad service is not rebuilt here): an empty banner frame,
// as there is no ad network to fill it.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here; the SDK requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
