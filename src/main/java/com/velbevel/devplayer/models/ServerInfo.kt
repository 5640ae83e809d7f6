package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName as b_2

import android.os.Parcel
import android.os.Parcelable

class ServerInfo() : Parcelable {
    @b_2("url")
    @JvmField
    var serverUrl: String? = null

    @b_2("Id")
    @JvmField
    var serverId: String = ""

    @b_2("port")
    @JvmField
    var port: String? = null

    @b_2("https_port")
    @JvmField
    var httpsPort: String? = null

    @b_2("server_protocol")
    @JvmField
    var serverProtocol: String? = null

    @b_2("rtmp_port")
    @JvmField
    var rtmpPort: String? = null

    @b_2("timezone")
    @JvmField
    var timezone: String? = null

    @b_2("timestamp_now")
    @JvmField
    var timestampNow: Int? = null

    @b_2("time_now")
    @JvmField
    var timeNow: String? = null

    @b_2("process")
    @JvmField
    var process: Boolean? = null

    constructor(parcel: Parcel) : this() {
        serverUrl = parcel.readString()
        serverId = parcel.readString() ?: ""
        port = parcel.readString()
        httpsPort = parcel.readString()
        serverProtocol = parcel.readString()
        rtmpPort = parcel.readString()
        timezone = parcel.readString()
        timestampNow = parcel.readValue(Int::class.java.classLoader) as? Int
        timeNow = parcel.readString()
        process = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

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
