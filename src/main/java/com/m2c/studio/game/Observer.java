/*
 * Callback interface with a single method that receives a value of type T.
 */
package com.m2c.studio.game;

public interface Observer<T> {

    void onChanged(T t);
}
