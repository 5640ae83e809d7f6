/*
 * Carries server connection details that Gson fills from JSON through the SerializedName keys, and
 * lets them pass between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the ten fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class ServerInfo() : Parcelable {
    @SerializedName("url")
    @JvmField
    var serverUrl: String? = null

    @SerializedName("Id")
    @JvmField
    var serverId: String = ""

    @SerializedName("port")
    @JvmField
    var port: String? = null

    @SerializedName("https_port")
    @JvmField
    var httpsPort: String? = null

    @SerializedName("server_protocol")
    @JvmField
    var serverProtocol: String? = null

    @SerializedName("rtmp_port")
    @JvmField
    var rtmpPort: String? = null

    @SerializedName("timezone")
    @JvmField
    var timezone: String? = null

    @SerializedName("timestamp_now")
    @JvmField
    var timestampNow: Int? = null

    @SerializedName("time_now")
    @JvmField
    var timeNow: String? = null

    @SerializedName("process")
    @JvmField
    var process: Boolean? = null

    constructor(parcel: Parcel) : this() {
        serverUrl = parcel.readString()
        // serverId is non-null, so a null string read back from the parcel becomes an empty
        // string.
        serverId = parcel.readString() ?: ""
        port = parcel.readString()
        httpsPort = parcel.readString()
        serverProtocol = parcel.readString()
        rtmpPort = parcel.readString()
        timezone = parcel.readString()
        // The nullable Int and Boolean go through writeValue and readValue, which record a type
        // marker so that null survives the round trip; the as? cast turns an unexpected value into
        // null.
        timestampNow = parcel.readValue(Int::class.java.classLoader) as? Int
        timeNow = parcel.readString()
        process = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * When adding a field, write it here and read it in the parcel constructor at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverUrl)
        parcel.writeString(serverId)
        parcel.writeString(port)
        parcel.writeString(httpsPort)
        parcel.writeString(serverProtocol)
        parcel.writeString(rtmpPort)
        parcel.writeString(timezone)
        parcel.writeValue(timestampNow)
        parcel.writeString(timeNow)
        parcel.writeValue(process)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerInfo> {
        override fun createFromParcel(parcel: Parcel): ServerInfo {
            return ServerInfo(parcel)
        }

        override fun newArray(size: Int): Array<ServerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
