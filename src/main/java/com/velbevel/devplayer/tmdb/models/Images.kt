/*
 * A Parcelable wrapper for a person's profile pictures. Only each picture's file path travels
 * through the parcel, and reading rebuilds a ProfileModel from each path.
 */
package com.velbevel.devplayer.tmdb.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The "images" of a TMDB person (append_to_response=images): the profile pictures. */
@Keep
data class Images(
    @SerializedName("profiles")
    var profiles: ArrayList<ProfileModel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null profiles list is written as a null list and read back as null; an empty list
        // stays empty.
        parcel.writeStringList(profiles?.map { it.filePath })
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Images> = object : Parcelable.Creator<Images> {
            override fun createFromParcel(parcel: Parcel): Images =
                Images(parcel.createStringArrayList()?.mapTo(ArrayList()) { ProfileModel(it) })

            override fun newArray(size: Int): Array<Images?> = arrayOfNulls(size)
        }
    }
}

/** One profile picture of a TMDB person. */
@Keep
data class ProfileModel(
    @SerializedName("file_path")
    var filePath: String? = null
)
