/*
 * Pairs a name with a long time and moves it through a Parcel in the same field layout
 * SavedStateCreator reads. writeToParcel opens an object header, writes name as field 2 and time
 * as field 3, then closes the header, and CREATOR reads fields back by id until the recorded end.
 */
package com.m2c.studio.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named time kept in a SavedState.
 */
public final class StateRecord extends AbstractParcelable {
    public static final Parcelable.Creator<StateRecord> CREATOR = new Parcelable.Creator<StateRecord>() {
        @Override
        public StateRecord createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            String name = null;
            long time = 0L;
            // Fields may arrive in any order; each header's low 16 bits decide which variable is
            // filled.
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch (header & 0xFFFF) {
                    case 2:
                        name = ParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        // A missing field 3 leaves time at 0, and a missing field 2 leaves name
                        // null.
                        time = ParcelReader.readLong(parcel, header);
                        break;
                    default:
                        ParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new StateRecord(name, time);
        }

        @Override
        public StateRecord[] newArray(int size) {
            return new StateRecord[size];
        }
    };

    public final String name;
    public final long time;

    public StateRecord(String name, long time) {
        this.name = name;
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value beginObjectHeader returns must be handed to finishObjectHeader after the last
        // field is written; ids 2 and 3 here must match the cases in CREATOR.
        int header = ParcelWriter.beginObjectHeader(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 2, name);
        ParcelWriter.writeLong(parcel, 3, time);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
