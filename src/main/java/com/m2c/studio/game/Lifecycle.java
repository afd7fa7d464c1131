package com.m2c.studio.game;

/**
 * An owner's lifecycle, told of the owner's events.
 */
public abstract class Lifecycle {

    /**
     * Listed in the order an owner normally passes through them.
     */
    public enum LifecycleEvent {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY
    }
}
