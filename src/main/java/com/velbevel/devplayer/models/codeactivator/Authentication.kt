/*
 * Carries status, username, URL, login and message fields that Gson fills from JSON, with the
 * password taken from the key pwd. Its Parcelable support passes only an int marker, so an
 * instance rebuilt from a Parcel always has every field null.
 */
package com.velbevel.devplayer.models.codeactivator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Authentication : Parcelable {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("pwd")
    var password: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("login")
    var login: String? = null

    @SerializedName("msg")
    var msg: String? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is written; the fields are not parcelled
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Authentication> {
        override fun createFromParcel(parcel: Parcel): Authentication {
            // Reads the single int written by writeToParcel, which moves the parcel position past
            // this object's data.
            parcel.readInt()
            return Authentication()
        }

        override fun newArray(size: Int): Array<Authentication?> {
            return arrayOfNulls(size)
        }
    }
}
