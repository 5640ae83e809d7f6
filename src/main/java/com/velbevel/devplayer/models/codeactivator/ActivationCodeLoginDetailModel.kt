/*
 * Holds a username and password pair that Gson fills from the JSON keys of the same names, and
 * lets it travel through a Parcel. Both fields are written and read back as two nullable strings
 * in a fixed order, so a null value survives the round trip.
 */
package com.velbevel.devplayer.models.codeactivator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActivationCodeLoginDetailModel(
    @SerializedName("username") var username: String? = null,
    @SerializedName("password") var password: String? = null
) : Parcelable {

    // Parcelable constructor
    constructor(parcel: Parcel) : this(
        parcel.readString(),  // username
        parcel.readString()   // password
    )

    // Parcelable write method
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in the secondary constructor, or the password
        // would be loaded into username.
        parcel.writeString(username)
        parcel.writeString(password)
    }

    // Describes contents for Parcelable
    override fun describeContents(): Int {
        return 0
    }

    // Parcelable CREATOR
    companion object CREATOR : Parcelable.Creator<ActivationCodeLoginDetailModel> {
        override fun createFromParcel(parcel: Parcel): ActivationCodeLoginDetailModel {
            return ActivationCodeLoginDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<ActivationCodeLoginDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
