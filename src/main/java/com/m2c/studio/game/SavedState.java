package com.m2c.studio.game;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AbstractParcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    public String stringFieldA;
    public String stringFieldB;
    public StateValue rcField;
    public long longFieldA;
    public boolean booleanField;
    public String stringFieldC;
    public StateRecord mjFieldA;
    public long longFieldB;
    public StateRecord mjFieldB;
    public long longFieldC;
    public StateRecord mjFieldC;

    /**
     * Shallow copy: the referenced StateValue and StateRecord objects are shared with the source.
     */
    SavedState(SavedState other) {
        Checks.checkNotNull(other);
        this.stringFieldA = other.stringFieldA;
        this.stringFieldB = other.stringFieldB;
        this.rcField = other.rcField;
        this.longFieldA = other.longFieldA;
        this.booleanField = other.booleanField;
        this.stringFieldC = other.stringFieldC;
        this.mjFieldA = other.mjFieldA;
        this.longFieldB = other.longFieldB;
        this.mjFieldB = other.mjFieldB;
        this.longFieldC = other.longFieldC;
        this.mjFieldC = other.mjFieldC;
    }

    SavedState(String stringFieldA, String stringFieldB, StateValue rcField, long longFieldA, boolean booleanField, String stringFieldC, StateRecord mjFieldA, long longFieldB, StateRecord mjFieldB, long longFieldC, StateRecord mjFieldC) {
        this.stringFieldA = stringFieldA;
        this.stringFieldB = stringFieldB;
        this.rcField = rcField;
        this.longFieldA = longFieldA;
        this.booleanField = booleanField;
        this.stringFieldC = stringFieldC;
        this.mjFieldA = mjFieldA;
        this.longFieldB = longFieldB;
        this.mjFieldB = mjFieldB;
        this.longFieldC = longFieldC;
        this.mjFieldC = mjFieldC;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2 to 12 are the wire format; a reader must use the same ids and types, so
        // renumbering breaks parcels already written.
        int header = ParcelWriter.beginObjectHeader(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 2, this.stringFieldA);
        ParcelWriter.writeString(parcel, 3, this.stringFieldB);
        ParcelWriter.writeParcelable(parcel, 4, this.rcField, flags);
        ParcelWriter.writeLong(parcel, 5, this.longFieldA);
        ParcelWriter.writeBoolean(parcel, 6, this.booleanField);
        ParcelWriter.writeString(parcel, 7, this.stringFieldC);
        ParcelWriter.writeParcelable(parcel, 8, this.mjFieldA, flags);
        ParcelWriter.writeLong(parcel, 9, this.longFieldB);
        ParcelWriter.writeParcelable(parcel, 10, this.mjFieldB, flags);
        ParcelWriter.writeLong(parcel, 11, this.longFieldC);
        ParcelWriter.writeParcelable(parcel, 12, this.mjFieldC, flags);
        // Writes the total size into the header so readers can stop at this object's end or skip
        // it whole.
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
