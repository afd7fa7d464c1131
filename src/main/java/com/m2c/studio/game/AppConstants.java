/*
 * Holds the app's four ad placements as shared constants, each an AdIds wrapping one ad unit id
 * that AdsHelper's loaders hand to the ad SDK.
 */
package com.m2c.studio.game;

/**
 * Ad unit ids of the app's placements.
 */
public final class AppConstants {
    /**
     * AdIds is final with a final id, so these values cannot be changed after class loading.
     */
    public static final AdIds bannerIds = new AdIds("ca-app-pub-0000000000000000/0000000001");
    public static final AdIds interstitialIds = new AdIds("ca-app-pub-0000000000000000/0000000002");
    public static final AdIds exitInterstitialIds = new AdIds("ca-app-pub-0000000000000000/0000000003");
    public static final AdIds ADS_CONFIG = new AdIds("ca-app-pub-0000000000000000/0000000004");
}
