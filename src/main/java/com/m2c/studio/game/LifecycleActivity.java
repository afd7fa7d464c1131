package com.m2c.studio.game;

/**
 * An activity that has a Lifecycle.
 */
public interface LifecycleActivity {
    /**
     * The lifecycle that is told of this activity's events.
     */
    Lifecycle getLifecycle();
}
