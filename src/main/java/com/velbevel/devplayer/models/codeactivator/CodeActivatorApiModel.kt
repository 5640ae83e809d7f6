/*
 * Holds the credentials, activation code and MAC address sent for code activation, as a
 * Parcelable. The secondary constructor reads the four strings in the order writeToParcel writes
 * them, and CREATOR delegates to it.
 */
package com.velbevel.devplayer.models.codeactivator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CodeActivatorApiModel(
    var api_username: String = "API_USERNAME_PLACEHOLDER",
    var api_password: String = "API_PASSWORD_PLACEHOLDER",
    var activation_code: String?,
    var mac_address: String?
) : Parcelable {

    // Parcelable constructor
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",  // api_username
        parcel.readString() ?: "",  // api_password
        parcel.readString(),        // activation_code
        parcel.readString()         // mac_address
    )

    // Parcelable write method
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(api_username)
        parcel.writeString(api_password)
        // activation_code and mac_address may be null; writeString accepts null and readString
        // returns it back as null.
        parcel.writeString(activation_code)
        parcel.writeString(mac_address)
    }

    // Describes contents for Parcelable
    override fun describeContents(): Int {
        return 0
    }

    // Parcelable CREATOR
    companion object CREATOR : Parcelable.Creator<CodeActivatorApiModel> {
        override fun createFromParcel(parcel: Parcel): CodeActivatorApiModel {
            // This goes through the parcel constructor, which turns a null credential string into
            // an empty string rather than the declared defaults.
            return CodeActivatorApiModel(parcel)
        }

        override fun newArray(size: Int): Array<CodeActivatorApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
