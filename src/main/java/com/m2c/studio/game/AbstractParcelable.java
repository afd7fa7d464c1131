package com.m2c.studio.game;

import android.os.Parcelable;

/**
 * Base of the parcelables written in the tagged-field format of ParcelWriter.
 */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        // 0 marks the parcel contents as holding no file descriptors.
        return 0;
    }
}
