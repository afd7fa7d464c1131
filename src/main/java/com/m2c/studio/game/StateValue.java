/*
 * Wraps one string and parcels it as field 2 inside an object header, the layout StateRecord also
 * uses; CREATOR reads it back and skips every other field id.
 */
package com.m2c.studio.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A string value kept in a SavedState.
 */
public final class StateValue extends AbstractParcelable {
    public static final Parcelable.Creator<StateValue> CREATOR = new Parcelable.Creator<StateValue>() {
        @Override
        public StateValue createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            String value = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Any id other than 2 is skipped, and with no field 2 the value stays null.
                if ((header & 0xFFFF) == 2) {
                    value = ParcelReader.createString(parcel, header);
                } else {
                    ParcelReader.skipUnknownField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new StateValue(value);
        }

        @Override
        public StateValue[] newArray(int size) {
            return new StateValue[size];
        }
    };

    public final String value;

    public StateValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field id 2 here must match the id CREATOR checks for.
        int header = ParcelWriter.beginObjectHeader(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 2, value);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
