package com.m2c.studio.game;

/**
 * Shows an ad; returns true only when one was shown.
 */
public interface AdShower {
    /**
     * pickApp calls this when every listed app is installed, and ignores the result.
     */
    boolean show();
}
