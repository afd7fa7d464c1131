/*
 * Rebuilds a ParcelRecord from a Parcel that holds a tagged object.
 * ParcelReader.validateObjectHeader yields the end position of the object. Fields are then read in
 * whatever order they appear, each chosen by its header's field id, until that end is reached. The
 * collected values, or their defaults for absent ids, are then passed to the ParcelRecord
 * constructor.
 */
package com.m2c.studio.game;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Position just past this object's data, which bounds the read loop.
    int end = ParcelReader.validateObjectHeader(parcel);
    long firstLong = 0L;
    long secondLong = 0L;
    long fourthLong = 0L;
    long fifthLong = 0L;
    String firstString = null;
    String secondString = null;
    String thirdString = null;
    String fourthString = null;
    String fifthString = null;
    String sixthString = null;
    String seventhString = null;
    // Defaults for fields missing from the parcel. thirdLong starts at Integer.MIN_VALUE widened
    // to long (-2147483648), and three of the five flags default to true.
    long thirdLong = Integer.MIN_VALUE;
    boolean firstFlag = true;
    boolean secondFlag = false;
    int intValue = 0;
    boolean thirdFlag = true;
    boolean fourthFlag = true;
    boolean fifthFlag = false;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header select the field. For example, 0x00040006 & 0xffff = 6,
      // which reads firstLong. The full header is passed on to the reader.
      switch (0xffff & header) {
        case 2:
          firstString = ParcelReader.createString(parcel, header);
          break;
        case 3:
          secondString = ParcelReader.createString(parcel, header);
          break;
        case 4:
          thirdString = ParcelReader.createString(parcel, header);
          break;
        case 5:
          fourthString = ParcelReader.createString(parcel, header);
          break;
        case 6:
          firstLong = ParcelReader.readLong(parcel, header);
          break;
        case 7:
          secondLong = ParcelReader.readLong(parcel, header);
          break;
        case 8:
          fifthString = ParcelReader.createString(parcel, header);
          break;
        case 9:
          firstFlag = ParcelReader.readBoolean(parcel, header);
          break;
        case 10:
          secondFlag = ParcelReader.readBoolean(parcel, header);
          break;
        case 11:
          thirdLong = ParcelReader.readLong(parcel, header);
          break;
        case 12:
          sixthString = ParcelReader.createString(parcel, header);
          break;
        case 13:
          fourthLong = ParcelReader.readLong(parcel, header);
          break;
        case 14:
          fifthLong = ParcelReader.readLong(parcel, header);
          break;
        case 15:
          intValue = ParcelReader.readInt(parcel, header);
          break;
        case 16:
          thirdFlag = ParcelReader.readBoolean(parcel, header);
          break;
        case 17:
          fourthFlag = ParcelReader.readBoolean(parcel, header);
          break;
        case 18:
          fifthFlag = ParcelReader.readBoolean(parcel, header);
          break;
        case 19:
          seventhString = ParcelReader.createString(parcel, header);
          break;
        default:
          // Ids outside 2 to 19, including 1, are skipped instead of failing the read.
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }

    // Verifies that reading stopped exactly at the end recorded by the header check.
    ParcelReader.ensureAtEnd(parcel, end);
    // The arguments follow field ids 2 through 19 in order, so a new id has to go into its
    // matching constructor slot.
    return new ParcelRecord(firstString, secondString, thirdString, fourthString, firstLong, secondLong, fifthString,
        firstFlag, secondFlag, thirdLong, sixthString, fourthLong, fifthLong, intValue, thirdFlag, fourthFlag,
        fifthFlag, seventhString);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns a typed ParcelRecord array of the requested size with every slot null.
    return new ParcelRecord[size];
  }
}
