/*
 * Holds eleven public state fields and writes them to a Parcel as one tagged object. Each field
 * gets its own id, from 2 to 12 in declaration order, and the field writes sit between
 * beginObjectHeader and finishObjectHeader. CREATOR, a SavedStateCreator, is the reading side that
 * Parcelable lookups use.
 */
package com.m2c.studio.game;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbstractParcelable {
    /**
     * Android finds this through the static CREATOR field when unparceling.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    public String stringFieldA;
    public String stringFieldB;
    public StateValue stateValueField;
    public long longFieldA;
    public boolean booleanField;
    public String stringFieldC;
    public StateRecord stateRecordFieldA;
    public long longFieldB;
    public StateRecord stateRecordFieldB;
    public long longFieldC;
    public StateRecord stateRecordFieldC;

    /**
     * Makes a shallow copy: the string, StateValue and StateRecord references are shared with the
     * source, so changing a shared record is seen through both objects. Checks.checkNotNull runs
     * on the source before any field is read.
     */
    SavedState(SavedState other) {
        Checks.checkNotNull(other);
        this.stringFieldA = other.stringFieldA;
        this.stringFieldB = other.stringFieldB;
        this.stateValueField = other.stateValueField;
        this.longFieldA = other.longFieldA;
        this.booleanField = other.booleanField;
        this.stringFieldC = other.stringFieldC;
        this.stateRecordFieldA = other.stateRecordFieldA;
        this.longFieldB = other.longFieldB;
        this.stateRecordFieldB = other.stateRecordFieldB;
        this.longFieldC = other.longFieldC;
        this.stateRecordFieldC = other.stateRecordFieldC;
    }

    /**
     * Stores each argument as given, with no checks, so any of the object fields may be null.
     */
    SavedState(String stringFieldA, String stringFieldB, StateValue stateValueField, long longFieldA, boolean booleanField, String stringFieldC, StateRecord stateRecordFieldA, long longFieldB, StateRecord stateRecordFieldB, long longFieldC, StateRecord stateRecordFieldC) {
        this.stringFieldA = stringFieldA;
        this.stringFieldB = stringFieldB;
        this.stateValueField = stateValueField;
        this.longFieldA = longFieldA;
        this.booleanField = booleanField;
        this.stringFieldC = stringFieldC;
        this.stateRecordFieldA = stateRecordFieldA;
        this.longFieldB = longFieldB;
        this.stateRecordFieldB = stateRecordFieldB;
        this.longFieldC = longFieldC;
        this.stateRecordFieldC = stateRecordFieldC;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here has to be passed to finishObjectHeader after the last field, so
        // that the two calls bracket all field writes.
        int header = ParcelWriter.beginObjectHeader(parcel, ParcelReader.OBJECT_HEADER);
        // Field ids identify each field in the parcel: renumbering or reusing an id changes the
        // layout that a reader keyed on these ids expects.
        ParcelWriter.writeString(parcel, 2, this.stringFieldA);
        ParcelWriter.writeString(parcel, 3, this.stringFieldB);
        // The nested parcelables receive the caller's flags unchanged.
        ParcelWriter.writeParcelable(parcel, 4, this.stateValueField, flags);
        ParcelWriter.writeLong(parcel, 5, this.longFieldA);
        ParcelWriter.writeBoolean(parcel, 6, this.booleanField);
        ParcelWriter.writeString(parcel, 7, this.stringFieldC);
        ParcelWriter.writeParcelable(parcel, 8, this.stateRecordFieldA, flags);
        ParcelWriter.writeLong(parcel, 9, this.longFieldB);
        ParcelWriter.writeParcelable(parcel, 10, this.stateRecordFieldB, flags);
        ParcelWriter.writeLong(parcel, 11, this.longFieldC);
        ParcelWriter.writeParcelable(parcel, 12, this.stateRecordFieldC, flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
