/*
 * Holds one boolean that Gson maps from the JSON key "booleanValue", and makes it Parcelable by
 * writing it as a single byte that the companion CREATOR reads back into a new BooleanValue.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BooleanValue(
    @SerializedName("booleanValue")
    val booleanValue: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as byte 1 and false as byte 0.
        parcel.writeByte(if (booleanValue) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BooleanValue> {
        override fun createFromParcel(parcel: Parcel): BooleanValue {
            // Any nonzero byte is read back as true.
            return BooleanValue(parcel.readByte() != 0.toByte())
        }

        override fun newArray(size: Int): Array<BooleanValue?> {
            return arrayOfNulls(size)
        }
    }
}
