/*
 * A parcelable record of eighteen fields: seven strings, five longs, five booleans and one int.
 * writeToParcel wraps them in an object header and writes each under a fixed id from 2 to 19 in
 * declaration order, and finishObjectHeader then fills in the object's size. Null strings are not
 * written at all, so a reader must give them a default when their id is absent.
 */
package com.m2c.studio.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The record that ParcelCreator reads; it writes its fields under the ids ParcelCreator reads.
 */
public final class ParcelRecord extends AbstractParcelable {
    /**
     * Android looks up this field by the name CREATOR when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final long firstLong;
    public final long secondLong;
    public final String fifthString;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final long thirdLong;
    public final String sixthString;
    public final long fourthLong;
    public final long fifthLong;
    public final int intValue;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final String seventhString;

    /**
     * Package-private, so outside the package instances come only through CREATOR.
     */
    ParcelRecord(String firstString, String secondString, String thirdString, String fourthString, long firstLong,
                 long secondLong, String fifthString, boolean firstFlag, boolean secondFlag, long thirdLong,
                 String sixthString, long fourthLong, long fifthLong, int intValue, boolean thirdFlag,
                 boolean fourthFlag, boolean fifthFlag, String seventhString) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.fifthString = fifthString;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdLong = thirdLong;
        this.sixthString = sixthString;
        this.fourthLong = fourthLong;
        this.fifthLong = fifthLong;
        this.intValue = intValue;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.seventhString = seventhString;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a long-form header with a placeholder size and returns where the object's data
        // starts.
        int header = ParcelWriter.beginObjectHeader(parcel, ParcelReader.OBJECT_HEADER);
        // Skipped entirely when the value is null, unlike the longs, ints and booleans below,
        // which are always written.
        ParcelWriter.writeString(parcel, 2, firstString);
        ParcelWriter.writeString(parcel, 3, secondString);
        ParcelWriter.writeString(parcel, 4, thirdString);
        ParcelWriter.writeString(parcel, 5, fourthString);
        // Longs use the short header form: 4 header bytes plus 8 data bytes.
        ParcelWriter.writeLong(parcel, 6, firstLong);
        ParcelWriter.writeLong(parcel, 7, secondLong);
        ParcelWriter.writeString(parcel, 8, fifthString);
        // Booleans go out as int fields holding 1 or 0, with 4 header bytes plus 4 data bytes.
        ParcelWriter.writeBoolean(parcel, 9, firstFlag);
        ParcelWriter.writeBoolean(parcel, 10, secondFlag);
        ParcelWriter.writeLong(parcel, 11, thirdLong);
        ParcelWriter.writeString(parcel, 12, sixthString);
        ParcelWriter.writeLong(parcel, 13, fourthLong);
        ParcelWriter.writeLong(parcel, 14, fifthLong);
        ParcelWriter.writeInt(parcel, 15, intValue);
        ParcelWriter.writeBoolean(parcel, 16, thirdFlag);
        ParcelWriter.writeBoolean(parcel, 17, fourthFlag);
        ParcelWriter.writeBoolean(parcel, 18, fifthFlag);
        ParcelWriter.writeString(parcel, 19, seventhString);
        // Backfills the placeholder with the bytes written since the header: with every string
        // null, 5 longs at 12 bytes and 6 ints at 8 bytes give 108.
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
