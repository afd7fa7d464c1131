/*
 * LiveData subclass whose overrides only call super, which makes setValue and postValue public to
 * callers.
 */
package com.m2c.studio.game;

import android.arch.lifecycle.LiveData;

public class ObservableValue<T> extends LiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

}
