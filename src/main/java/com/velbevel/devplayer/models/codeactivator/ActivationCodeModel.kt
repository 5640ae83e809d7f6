/*
 * Carries the result of an activation as a Parcelable value: six nullable strings and two flags.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because the
 * parcel is read back by position.
 */
package com.velbevel.devplayer.models.codeactivator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActivationCodeModel(
    var status: String? = null,
    var msg: String? = null,
    var username: String? = null,
    var login: String? = null,
    var password: String? = null,
    var url: String? = null,
    var isSmartCodeActivator: Boolean = false,
    var isFailed: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(msg)
        parcel.writeString(username)
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeString(url)
        // Booleans are written as ints, 1 for true and 0 for false; createFromParcel treats any
        // nonzero int as true.
        parcel.writeInt(if (isSmartCodeActivator) 1 else 0)
        parcel.writeInt(if (isFailed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivationCodeModel> {
        override fun createFromParcel(parcel: Parcel): ActivationCodeModel {
            // Arguments match the constructor by position, so reordering the properties or the
            // writes above would silently swap values.
            return ActivationCodeModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActivationCodeModel?> {
            return arrayOfNulls(size)
        }
    }
}
