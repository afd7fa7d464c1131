/*
 * Marks a method with the LifecycleEvent it handles; runtime retention lets the annotation be read
 * by reflection.
 */
package com.m2c.studio.game;

import com.m2c.studio.game.Lifecycle.LifecycleEvent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnLifecycleEvent {

    LifecycleEvent value();
}
