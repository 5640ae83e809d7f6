/*
 * Wraps the results list of a search response that Gson parses from JSON, and makes it Parcelable.
 * The list is written as a 0/1 presence flag, then a size, then each TMDBInfoModel in that class's
 * own parcel layout. CREATOR reads these back in the same order.
 */
package com.velbevel.devplayer.tmdb.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TMDBSearchResponse(
    @SerializedName("results")
    val result: ArrayList<TMDBInfoModel>? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Because result is a val, the null check smart-casts it, so size and the loop need no
            // !!.
            out.writeInt(result.size)
            for (item in result) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TMDBSearchResponse> {
        override fun createFromParcel(parcel: Parcel): TMDBSearchResponse {

            // A 0 flag gives null rather than an empty list. An empty list that was written comes
            // back as an empty list with a count of 0.
            val result: ArrayList<TMDBInfoModel>? = if (parcel.readInt() == 0) null else {
                val resultCc: Int = parcel.readInt()
                ArrayList<TMDBInfoModel>(resultCc).apply {
                    for (index in 0 until resultCc) {
                        add(TMDBInfoModel.createFromParcel(parcel))
                    }
                }
            }

            return TMDBSearchResponse(result)
        }

        override fun newArray(size: Int): Array<TMDBSearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
