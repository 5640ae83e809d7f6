/*
 * Carries one media file's display data and folder links between components as a Parcelable. Every
 * field has a default, so an empty instance can be built and filled in later.
 */
package com.velbevel.ndplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File

@Keep
data class FileModel(
    var name: String = "",
    var size: String = "",
    var duration: String = "",
    var path: String = "",
    var file: File? = null,
    var id: String = "",
    var watchTime: Long = 0L,
    var type: String = "",
    var folderName: String = "",
    var folderId: String = "",
    var length: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing either side alone
     * misaligns every later field. The non-null strings use !! and throw if a null was read.
     * length may come back null, and file is restored through Serializable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        file = parcel.readSerializable() as File?,
        id = parcel.readString()!!,
        watchTime = parcel.readLong(),
        type = parcel.readString()!!,
        folderName = parcel.readString()!!,
        folderId = parcel.readString()!!,
        length = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(size)
            writeString(duration)
            writeString(path)
            writeSerializable(file)
            writeString(id)
            writeLong(watchTime)
            writeString(type)
            writeString(folderName)
            writeString(folderId)
            writeString(length)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because Android locates a Parcelable's factory by that static field name.
     */
    companion object CREATOR : Parcelable.Creator<FileModel> {
        override fun createFromParcel(parcel: Parcel): FileModel = FileModel(parcel)
        override fun newArray(size: Int): Array<FileModel?> = arrayOfNulls(size)
    }
}
