package com.m2c.studio.game;

/**
 * The ad unit id of one ad placement.
 */
public final class AdIds {
    /**
     * Handed unchanged to the ad SDK as the ad unit id.
     */
    public final String id;

    public AdIds(String id) {
        this.id = id;
    }
}
