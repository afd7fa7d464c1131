package com.m2c.studio.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes tagged fields: each has a header int with the field id in the low 16 bits and the size in
 * the high 16 bits, or 0xFFFF there and the size in the next int. A null value is not written.
 */
public final class ParcelWriter {

    /**
     * Writes an object header whose size finishObjectHeader fills in; returns where its data
     * starts.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginField(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            // A null value writes nothing, not even a header.
            int start = beginField(parcel, id);
            parcel.writeString(value);
            finishField(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginField(parcel, id);
            value.writeToParcel(parcel, flags);
            finishField(parcel, start);
        }
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        // Builds the header as size in the high half and id in the low half. For example, 8 << 16
        // | 6 is 0x00080006.
        parcel.writeInt(8 << 16 | id);
        parcel.writeLong(value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    private static int beginField(Parcel parcel, int id) {
        // The size is not known yet. The 0xFFFF marker says it is in the next int, which is
        // reserved here as 0.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the reserved size int. end - start counts only the data, not the two header
        // ints.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
