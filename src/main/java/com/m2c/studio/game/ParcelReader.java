/*
 * Reads the tagged format ParcelWriter produces. A header int carries a field id in its low 16
 * bits and a size in its high 16 bits, or 0xFFFF there with the size in the next int.
 * validateObjectHeader returns the object's end; a caller then reads a header per field, passes it
 * to the matching read or create method or to skipUnknownField, and finally calls ensureAtEnd.
 * Every size is bounds-checked against the parcel's data size.
 */
package com.m2c.studio.game;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the tagged fields that ParcelWriter writes; a malformed parcel throws
 * BadParcelableException.
 */
public final class ParcelReader {
    public static final int OBJECT_HEADER = 20293;

    /**
     * Checks the object header and returns the position where the object's fields end.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // Only the low 16 bits are compared, since the high bits hold the size.
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // Example: a header 0xFFFF0000 | OBJECT_HEADER followed by 108 gives an end 108 bytes past
        // the size int.
        int size = readSize(parcel, header);
        return endOf(parcel, size);
    }

    public static String createString(Parcel parcel, int header) {
        int end = endOf(parcel, readSize(parcel, header));
        String value = parcel.readString();
        // Jumping to the recorded end skips any padding or trailing bytes the reader did not
        // consume.
        parcel.setDataPosition(end);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = endOf(parcel, readSize(parcel, header));
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static long readLong(Parcel parcel, int header) {
        // Long fields must declare exactly 8 bytes, which ParcelWriter.writeLong's 8 << 16 | id
        // header does.
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Any nonzero int reads as true.
        return readInt(parcel, header) != 0;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Lets readers step over field ids they do not know, whichever size form the header uses.
        parcel.setDataPosition(endOf(parcel, readSize(parcel, header)));
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Thrown on any mismatch, including stopping short of the end, not only on reading past
        // it.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        // Example: header 0x0008000B gives size 8 for field 11; header 0xFFFF0002 makes the size
        // come from the next int.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size);
        }
    }

    private static int endOf(Parcel parcel, int size) {
        int start = parcel.dataPosition();
        // Rejects negative sizes and sizes that run past the parcel's data.
        if (size < 0 || start + size > parcel.dataSize()) {
            throw new BadParcelableException("Size " + size + " runs past the end of the parcel");
        }
        return start + size;
    }
}
