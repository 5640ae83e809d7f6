/*
 * Wraps a JSON document whose "fields" object is parsed into Fields. It parcels as a presence int
 * followed by the Fields data, and reading restores the same nesting.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("fields")
    val fields: Fields? = null,

) : Parcelable {

    /**
     * A null fields writes only 0, so createFromParcel returns a User with fields null and reads
     * nothing more.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (fields == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fields.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                if (parcel.readInt() == 0) null else Fields.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
