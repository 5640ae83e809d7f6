/*
 * A Parcelable folder entry for the local media browser. The Parcel constructor reads the three
 * strings and the count in the same order that writeToParcel writes them.
 */
package com.velbevel.ndplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A folder of the device's videos or audios (MediaStore bucket) in the local media browser. */
@Keep
data class FolderModel(
    var folderName: String = "",
    var folderId: String = "",
    var type: String = "",
    var totalItem: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
        parcel.writeString(folderId)
        parcel.writeString(type)
        parcel.writeInt(totalItem)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FolderModel> {
        override fun createFromParcel(parcel: Parcel): FolderModel = FolderModel(parcel)
        override fun newArray(size: Int): Array<FolderModel?> = arrayOfNulls(size)
    }
}
