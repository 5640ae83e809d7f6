/*
 * Stores one user entry: a name, an optional userid, three strings p1 to p3 and an optional type.
 * It travels between components as a Parcelable. getP31 turns p3 into a base URL. Whether p3 is
 * Base64-decoded depends on a "panelNDS" value in UserPreferences.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

import androidx.annotation.Keep

import app.database.UserPreferences

import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

@Keep
class MultiUserDBModel() : Parcelable {
    var name: String = ""

    var userid: String? = ""

    var p1: String = ""

    var p2: String = ""

    var p3: String = ""

    var type: String? = null

    /**
     * Reads the fields in the same order writeToParcel writes them. A null name or p1 to p3
     * becomes "", while userid and type may stay null.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString() ?: ""
        userid = parcel.readString()
        p1 = parcel.readString() ?: ""
        p2 = parcel.readString() ?: ""
        p3 = parcel.readString() ?: ""
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(userid)
        parcel.writeString(p1)
        parcel.writeString(p2)
        parcel.writeString(p3)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getP31(): String {
        // p3 is Base64-decoded when it does not start with "http" and no panel NDS is stored,
        // otherwise only whitespace is stripped; the result then gets an http scheme and a trailing '/'
        var url = p3
        // When sharedPreferences is null, the lookup yields an empty string, so p3 is still
        // decoded.
        if (!url.startsWith("http") && UserPreferences.sharedPreferences?.getString(
                "panelNDS",
                ""
            ).orEmpty().isEmpty()
        ) {
            try {
                val decodedUrl = Base64.decode(url, Base64.DEFAULT)
                url = String(decodedUrl, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                url = ""
            }
        } else {
            // Removes every whitespace character, not only leading or trailing ones.
            url = Pattern.compile("\\s").matcher(url).replaceAll("")
        }

        url = when {
            url.contains("http") && !url.endsWith("/") -> "$url/"
            url.contains("http") && url.endsWith("/") -> url
            !url.contains("http") && url.endsWith("/") -> "http://$url"
            else -> "http://$url/"
        }
        return url
    }

    companion object CREATOR : Parcelable.Creator<MultiUserDBModel> {
        override fun createFromParcel(parcel: Parcel): MultiUserDBModel {
            return MultiUserDBModel(parcel)
        }

        override fun newArray(size: Int): Array<MultiUserDBModel?> {
            return arrayOfNulls(size)
        }
    }
}
