package com.m2c.studio.game;

/**
 * An activity that owns a LifecycleRegistry.
 */
public interface LifecycleProvider {
    /**
     * The registry this activity reports its events to.
     */
    LifecycleRegistry getRegistry();
}
