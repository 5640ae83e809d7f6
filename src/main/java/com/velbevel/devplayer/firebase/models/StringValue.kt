/*
 * Holds the text of a "stringValue" JSON entry and parcels it as a single string. Fields and
 * FirebaseDNS embed this string directly after their own presence flag.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StringValue(
    @SerializedName("stringValue")
    val stringValue: String? = null
) : Parcelable {

    /**
     * writeString accepts null and readString in createFromParcel returns it, so a null
     * stringValue round-trips without an extra flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(stringValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StringValue> {
        override fun createFromParcel(parcel: Parcel): StringValue {
            return StringValue(parcel.readString())
        }

        override fun newArray(size: Int): Array<StringValue?> {
            return arrayOfNulls(size)
        }
    }
}
