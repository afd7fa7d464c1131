// Stand-in for the ads SDK's MobileAds (the ad service is not rebuilt here): initialising only
// logs the app id, as there is no ad network to reach.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialized for " + appId);
    }
}
