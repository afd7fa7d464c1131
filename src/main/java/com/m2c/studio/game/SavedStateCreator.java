/*
 * Rebuilds a SavedState from a parcel laid out as a bounded object: validateObjectHeader returns
 * the end position, then each field starts with a header int whose low 16 bits give its id, and
 * the matching ParcelReader call reads its value. Fields missing from the parcel keep their
 * defaults of null, 0 or false. The eleven values, ids 2 to 12, are passed to the SavedState
 * constructor in id order.
 */
package com.m2c.studio.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the fields SavedState.writeToParcel writes, by their ids; unknown ids are skipped.
 */
public final class SavedStateCreator implements Parcelable.Creator<SavedState> {
    @Override
    public SavedState createFromParcel(Parcel parcel) {
        // Reading stops at end, so data after this object in the parcel is left for the caller.
        int end = ParcelReader.validateObjectHeader(parcel);
        String stringFieldA = null;
        String stringFieldB = null;
        StateValue stateValueField = null;
        long longFieldA = 0L;
        boolean booleanField = false;
        String stringFieldC = null;
        StateRecord stateRecordFieldA = null;
        long longFieldB = 0L;
        StateRecord stateRecordFieldB = null;
        long longFieldC = 0L;
        StateRecord stateRecordFieldC = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits select the field, e.g. 0x00080005 & 0xFFFF = 5, a long; the
            // whole header still goes to the reader.
            switch (header & 0xFFFF) {
                case 2:
                    stringFieldA = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    stringFieldB = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // The nested value is read by StateValue's own creator, which reads its own
                    // header and stops at its own end.
                    stateValueField = ParcelReader.createParcelable(parcel, header, StateValue.CREATOR);
                    break;
                case 5:
                    longFieldA = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    booleanField = ParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    stringFieldC = ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    stateRecordFieldA = ParcelReader.createParcelable(parcel, header, StateRecord.CREATOR);
                    break;
                case 9:
                    longFieldB = ParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    stateRecordFieldB = ParcelReader.createParcelable(parcel, header, StateRecord.CREATOR);
                    break;
                case 11:
                    longFieldC = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    stateRecordFieldC = ParcelReader.createParcelable(parcel, header, StateRecord.CREATOR);
                    break;
                default:
                    // Unknown ids are passed over, so a parcel carrying extra fields still yields
                    // a SavedState.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks the position against end once all fields are read.
        ParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the SavedState constructor's parameters; several share a
        // type, so a swap would still compile.
        return new SavedState(stringFieldA, stringFieldB, stateValueField, longFieldA, booleanField, stringFieldC,
                stateRecordFieldA, longFieldB, stateRecordFieldB, longFieldC, stateRecordFieldC);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
