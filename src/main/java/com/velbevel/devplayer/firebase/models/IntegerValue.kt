/*
 * Holds the integer payload of an "integerValue" JSON entry and carries it through a Parcel with
 * the typed writeValue/readValue pair.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The constructor default is 0, but an instance restored from a Parcel gets null rather than 0
 * when null was written.
 */
data class IntegerValue(
    @SerializedName("integerValue")
    val integerValue: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag before the value, so a null integerValue comes back as
        // null. The as? cast in createFromParcel turns anything that is not an Int into null.
        parcel.writeValue(integerValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntegerValue> {
        override fun createFromParcel(parcel: Parcel): IntegerValue {
            return IntegerValue(
                parcel.readValue(Int::class.java.classLoader) as? Int
            )
        }

        override fun newArray(size: Int): Array<IntegerValue?> {
            return arrayOfNulls(size)
        }
    }
}
