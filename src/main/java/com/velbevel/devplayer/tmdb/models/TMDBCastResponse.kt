/*
 * Wraps the cast list from a JSON response so it can be passed through a Parcel. The layout is a
 * presence int, then the list size, then each TMDBCastModel's own fields back to back.
 * createFromParcel reads that same layout to rebuild the ArrayList.
 */
package com.velbevel.devplayer.tmdb.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class TMDBCastResponse(
    @SerializedName("cast")
    val castList: ArrayList<TMDBCastModel>? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TMDBCastResponse> = object : Parcelable.Creator<TMDBCastResponse> {
            override fun createFromParcel(parcel: Parcel): TMDBCastResponse {
                val castList: ArrayList<TMDBCastModel>?
                if (parcel.readInt() == 0) {
                    castList = null
                } else {
                    // Size first, then each element without a presence marker
                    val size = parcel.readInt()
                    // Presizes the list to the element count that was written.
                    castList = ArrayList(size)
                    var i = 0
                    // Reads exactly size models in sequence. For example, size 3 calls
                    // createFromParcel three times, and each call consumes one model's bytes.
                    while (i != size) {
                        castList.add(TMDBCastModel.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                return TMDBCastResponse(
                    castList = castList,
                )
            }

            override fun newArray(size: Int): Array<TMDBCastResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val castList = this.castList
        if (castList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The size must come before the elements so the reader knows how many models follow.
            parcel.writeInt(castList.size)
            for (model in castList) {
                // Elements are non-null by the list's type, so no per-item marker is written.
                model.writeToParcel(parcel, flags)
            }
        }
    }
}
