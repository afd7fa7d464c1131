package com.m2c.studio.game;

/**
 * The system settings page of this app.
 */
public final class SettingService {
    /**
     * Told of the settings request; it has nothing to implement.
     */
    public interface Callback {
    }
}
