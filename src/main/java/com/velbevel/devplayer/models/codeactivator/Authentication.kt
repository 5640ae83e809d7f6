package com.velbevel.devplayer.models.codeactivator

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Authentication : Parcelable {
    @b_2("status")
    var status: String? = null

    @b_2("username")
    var username: String? = null

    @b_2("pwd")
    var password: String? = null

    @b_2("url")
    var url: String? = null

    @b_2("login")
    var login: String? = null

    @b_2("msg")
    var msg: String? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is written; the fields are not parcelled
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Authentication> {
        override fun createFromParcel(parcel: Parcel): Authentication {
            parcel.readInt()
            return Authentication()
        }

        override fun newArray(size: Int): Array<Authentication?> {
            return arrayOfNulls(size)
        }
    }
}
