/*
 * Holds one person's details, filled from JSON by Gson through the SerializedName keys, and copies
 * them into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel walk the fields
 * in the same fixed order. Strings go in directly. The nullable number and object fields each get
 * an int marker first: 0 for null, 1 for present. Adding, removing or reordering a field means
 * changing both methods the same way.
 */
package com.velbevel.devplayer.tmdb.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, whose fields Gson fills by
 * reflection.
 */
@Keep
data class TMDBCastPersonResponse(
    @SerializedName("biography")
    var biography: String? = null,
    @SerializedName("birthday")
    var birthday: String? = null,
    @SerializedName("gender")
    var gender: Int? = null,
    @SerializedName("known_for_department")
    var knownForDepartment: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("place_of_birth")
    var placeOfBirth: String? = null,
    @SerializedName("popularity")
    var popularity: Double? = null,
    @SerializedName("profile_path")
    var profilePath: String? = null,
    @SerializedName("images")
    var images: Images? = Images(),
    var personImages: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TMDBCastPersonResponse> = object : Parcelable.Creator<TMDBCastPersonResponse> {
            // Kotlin evaluates these arguments in the order written, so the reads follow the same
            // sequence as the writes. For gender, the marker int is read first, and the value int
            // is read only when the marker is nonzero.
            override fun createFromParcel(parcel: Parcel): TMDBCastPersonResponse = TMDBCastPersonResponse(
                biography = parcel.readString(),
                birthday = parcel.readString(),
                gender = if (parcel.readInt() == 0) null else parcel.readInt(),
                knownForDepartment = parcel.readString(),
                name = parcel.readString(),
                placeOfBirth = parcel.readString(),
                popularity = if (parcel.readInt() == 0) null else parcel.readDouble(),
                profilePath = parcel.readString(),
                images = if (parcel.readInt() == 0) null else Images.CREATOR.createFromParcel(parcel),
                personImages = parcel.readString(),
            )

            override fun newArray(size: Int): Array<TMDBCastPersonResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.biography)
        parcel.writeString(this.birthday)
        // Copying the mutable property into a local lets the null check smart-cast it.
        val gender = this.gender
        if (gender == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            gender.let { parcel.writeInt(it) }
        }
        parcel.writeString(this.knownForDepartment)
        parcel.writeString(this.name)
        parcel.writeString(this.placeOfBirth)
        val popularity = this.popularity
        // A null popularity writes only 0, while 7.5 writes 1 followed by the double 7.5.
        if (popularity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            popularity.let { parcel.writeDouble(it) }
        }
        parcel.writeString(this.profilePath)
        val images = this.images
        if (images == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Images writes its own fields inline with no length prefix, so its reader must
            // consume exactly what this writes, or every later field shifts.
            images.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.personImages)
    }
}
