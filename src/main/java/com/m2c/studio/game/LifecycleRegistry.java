/*
 * Dispatches lifecycle events to the owner by reflection. Each handled event rescans the owner's
 * public methods, inherited ones included, and invokes, with no arguments, every method whose
 * OnLifecycleEvent value matches.
 */
package com.m2c.studio.game;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the owner's public methods marked with OnLifecycleEvent for each event handled.
 */
public class LifecycleRegistry extends Lifecycle {
    private final Object owner;

    public LifecycleRegistry(Object owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        // getMethods returns only public methods and in no guaranteed order, so several handlers
        // for one event run in an unspecified order.
        for (Method method : owner.getClass().getMethods()) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation != null && annotation.value() == event) {
                try {
                    // Called with no arguments; a handler declared with parameters makes invoke
                    // throw IllegalArgumentException.
                    method.invoke(owner);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // Unwraps the handler's own exception so callers see its cause rather than the
                    // reflection wrapper.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
