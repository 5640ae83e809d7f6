/*
 * Moves a snapshot of the current and next programme names, their time strings and a progress
 * integer between Android components as a Parcelable. The write in writeToParcel and the read in
 * CREATOR.createFromParcel follow the same field sequence: three strings, an int, then a string.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

data class EPGDataModel(
    val currentProgramName: String,
    val nextProgramName: String,
    val currentProgramTime: String,
    val progressPercentage: Int,
    val nextProgramTime: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EPGDataModel> {
        override fun createFromParcel(parcel: Parcel): EPGDataModel {
            // Each readString()!! throws if the parcel holds a null string at that slot. The reads
            // follow the constructor's parameter order, so the value read fourth becomes
            // progressPercentage.
            return EPGDataModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EPGDataModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Multiplier 31 folds the fields in, with progressPercentage last. Equality still comes from
     * the generated equals over all five fields, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = currentProgramName.hashCode()
        result = 31 * result + nextProgramName.hashCode()
        result = 31 * result + currentProgramTime.hashCode()
        result = 31 * result + nextProgramTime.hashCode()
        result = 31 * result + progressPercentage
        return result
    }

    override fun toString(): String {
        return "EPGDataModel(currentProgramName=$currentProgramName, nextProgramName=$nextProgramName, currentProgramTime=$currentProgramTime, nextProgramTime=$nextProgramTime, progressPercentage=$progressPercentage)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must stay identical to createFromParcel. Moving writeInt would make the reader
     * treat string data as the int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentProgramName)
        parcel.writeString(nextProgramName)
        parcel.writeString(currentProgramTime)
        parcel.writeInt(progressPercentage)
        parcel.writeString(nextProgramTime)
    }
}
