/*
 * Holds one movie's details, which Gson fills from JSON using the @SerializedName keys, and lets
 * them pass between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order and tags each nullable number, list and nested object with a 0/1 presence flag. The
 * CREATOR companion reads that stream back in exactly the same order to build a new instance.
 * Cast, genre and credits entries use their own parcel methods, so their layouts must stay in step
 * as well.
 */
package com.velbevel.devplayer.tmdb.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TMDBInfoModel(
    var id: Int? = 0,
    @SerializedName("cast")
    var castList: ArrayList<TMDBCastModel>? = null,
    var genres: ArrayList<GenreModel>? = null,
    @SerializedName("results")
    var youtubeResponse: ArrayList<TMDBCastModel>? = null,
    @SerializedName("release_date")
    var releaseDate: String? = null,
    @SerializedName("backdrop_path")
    var backdrop_path: String? = null,
    @SerializedName("poster_path")
    var poster_path: String? = null,
    var homepage: String? = null,
    var overview: String? = null,
    var director: String? = null,
    var runtime: Int? = 0,
    @SerializedName("credits")
    var credits: TMDBCastResponse? = null,
    @SerializedName("vote_average")
    var voteAverage: Double? = 0.0
) : Parcelable {
    /**
     * Splits runtime into whole hours and leftover minutes, so 135 gives "2 h 15 m" and 45 gives
     * "0 h 45 m". A null, zero or negative runtime falls through to the empty string.
     */
    fun getDuration(): String {
        runtime?.let {
            if (it > 0) {
                return "${it / 60} h ${it % 60} m"
            }
        }
        return ""
    }

    /**
     * Each nullable non-string field is written as 1 followed by its value, or as a lone 0 when it
     * is null. A list writes its flag, then its size, then each element, so two genres produce 1,
     * 2, genre, genre. Any change to this order or tagging must be copied into createFromParcel,
     * or every later field is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id!!)
        }
        if (castList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(castList!!.size)
            for (item in castList!!) {
                item.writeToParcel(out, flags)
            }
        }
        if (genres == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(genres!!.size)
            for (item in genres!!) {
                item.writeToParcel(out, flags)
            }
        }
        if (youtubeResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(youtubeResponse!!.size)
            for (item in youtubeResponse!!) {
                item.writeToParcel(out, flags)
            }
        }
        // Strings need no presence flag, because writeString records null itself and readString
        // returns it.
        out.writeString(releaseDate)
        out.writeString(backdrop_path)
        out.writeString(poster_path)
        out.writeString(homepage)
        out.writeString(overview)
        out.writeString(director)
        if (runtime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(runtime!!)
        }
        if (credits == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object is written inline right after its flag, and the reader passes the
            // same parcel to TMDBCastResponse.CREATOR.
            credits!!.writeToParcel(out, flags)
        }
        if (voteAverage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(voteAverage!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TMDBInfoModel> {
        override fun createFromParcel(parcel: Parcel): TMDBInfoModel {
            // The flag readInt runs before the value readInt. A 0 therefore consumes one int and a
            // 1 consumes two, matching the writer.
            val id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()

            val castList: ArrayList<TMDBCastModel>? = if (parcel.readInt() == 0) null else {
                val castListCc: Int = parcel.readInt()
                // Capacity is set to the stored count. Items are read one at a time because each
                // item's reader advances the shared parcel position.
                ArrayList<TMDBCastModel>(castListCc).apply {
                    for (index in 0 until castListCc) {
                        add(TMDBCastModel.createFromParcel(parcel))
                    }
                }
            }

            val genres: ArrayList<GenreModel>? = if (parcel.readInt() == 0) null else {
                val count: Int = parcel.readInt()
                ArrayList<GenreModel>(count).apply {
                    for (index in 0 until count) {
                        add(GenreModel.createFromParcel(parcel))
                    }
                }
            }

            val youtubeResponse: ArrayList<TMDBCastModel>? = if (parcel.readInt() == 0) null else {
                val count: Int = parcel.readInt()
                ArrayList<TMDBCastModel>(count).apply {
                    for (index in 0 until count) {
                        add(TMDBCastModel.createFromParcel(parcel))
                    }
                }
            }

            val releaseDate: String? = parcel.readString()
            val backdropPath: String? = parcel.readString()
            val posterPath: String? = parcel.readString()
            val homePage: String? = parcel.readString()
            val overview: String? = parcel.readString()
            val director: String? = parcel.readString()
            val runtime: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            // Reading the nested credits object moves the parcel past all of its data, so
            // voteAverage's flag must come after it, as it does in the writer.
            val credits: TMDBCastResponse? = if (parcel.readInt() == 0) null else {
                TMDBCastResponse.CREATOR.createFromParcel(parcel)
            }
            val voteAverage: Double? = if (parcel.readInt() == 0) null else {
                parcel.readDouble()
            }
            // Arguments are passed by position, so this order must follow the constructor's
            // parameter order.
            return TMDBInfoModel(
                id,
                castList,
                genres,
                youtubeResponse,
                releaseDate,
                backdropPath,
                posterPath,
                homePage,
                overview,
                director,
                runtime,
                credits,
                voteAverage
            )
        }

        /**
         * Parcelable.Creator needs this to build typed arrays, and every slot starts out null.
         */
        override fun newArray(size: Int): Array<TMDBInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
