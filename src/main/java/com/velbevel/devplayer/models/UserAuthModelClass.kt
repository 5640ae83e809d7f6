/*
 * Wraps the user_info and server_info objects of a login response, which Gson fills by key. Both
 * travel through a Parcel as nested parcelables, userInfo first and serverInfo second, in
 * writeToParcel and the Parcel constructor alike.
 */
package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class UserAuthModelClass() : Parcelable {
    @SerializedName("user_info")
    var userInfo: UserInfo? = null

    @SerializedName("server_info")
    var serverInfo: ServerInfo? = null

    constructor(parcel: Parcel) : this() {
        // Each class loader lets readParcelable find that type's CREATOR, and a null written
        // earlier reads back as null.
        userInfo = parcel.readParcelable(UserInfo::class.java.classLoader)
        serverInfo = parcel.readParcelable(ServerInfo::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userInfo, flags)
        parcel.writeParcelable(serverInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserAuthModelClass> {
        override fun createFromParcel(parcel: Parcel): UserAuthModelClass {
            return UserAuthModelClass(parcel)
        }

        override fun newArray(size: Int): Array<UserAuthModelClass?> {
            return arrayOfNulls(size)
        }
    }
}
