/*
 * A Parcelable TMDB genre; writeToParcel and createFromParcel must use the same order, id then
 * name.
 */
package com.velbevel.devplayer.tmdb.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A genre of a TMDB movie or series ("genres"). */
@Keep
data class GenreModel(
    var id: Int? = null,
    var name: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as 0, so it is read back as 0, not null.
        parcel.writeInt(id ?: 0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GenreModel> {
        override fun createFromParcel(parcel: Parcel): GenreModel = GenreModel(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<GenreModel?> = arrayOfNulls(size)
    }
}
