// Stand-in for the ads SDK's AdSize (the ad service is not rebuilt here): a banner size constant.
package com.google.android.gms.ads;

/**
 * Has no 300x250 size here, unlike the SDK constant.
 */
public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
