/*
 * Holds the app name and package name of an external player. Gson maps the fields from the backup
 * file's keys, and Parcelable lets the object travel inside a Bundle or Intent. Writing and
 * reading use one fixed field order.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalPlayerModelClass(
    // The names a backup file gives them (app.repository.backUpExternalPlayer)
    @SerializedName("appname")
    var appName: String = "",
    @SerializedName("packagename")
    var packageName: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExternalPlayerModelClass> {
        override fun createFromParcel(parcel: Parcel): ExternalPlayerModelClass {
            // Reads the two strings in the order writeToParcel wrote them, so swapping either side
            // would exchange appName and packageName.
            return ExternalPlayerModelClass(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExternalPlayerModelClass?> {
            return arrayOfNulls(size)
        }
    }
}
