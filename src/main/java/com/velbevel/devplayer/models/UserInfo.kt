/*
 * Holds the account details of a login response, which Gson fills from the annotated keys and a
 * Parcel carries between components. The Parcel constructor reads username, id, password and the
 * rest in exactly the order writeToParcel writes them, so the two must change together. id is the
 * only non-null field and falls back to "" when the parcel holds null.
 */
package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class UserInfo() : Parcelable {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("username")
    var username: String? = null

    @SerializedName("password")
    var password: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Being a nullable Int, this is parcelled with writeValue so that null stays distinct from 0.
     */
    @SerializedName("auth")
    var auth: Int? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("exp_date")
    var expDate: String? = null

    @SerializedName("is_trial")
    var isTrial: String? = null

    @SerializedName("active_cons")
    var activeCons: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("max_connections")
    var maxConnections: String? = null

    /**
     * writeStringList and createStringArrayList carry a null list back as null.
     */
    @SerializedName("allowed_output_formats")
    var allowedOutputFormats: ArrayList<String>? = null

    constructor(parcel: Parcel) : this() {
        // username comes before id both here and in writeToParcel; the read and write orders must
        // match each other, not the field declarations.
        username = parcel.readString()
        id = parcel.readString() ?: ""
        password = parcel.readString()
        message = parcel.readString()
        auth = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readString()
        expDate = parcel.readString()
        isTrial = parcel.readString()
        activeCons = parcel.readString()
        createdAt = parcel.readString()
        maxConnections = parcel.readString()
        allowedOutputFormats = parcel.createStringArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(id)
        parcel.writeString(password)
        parcel.writeString(message)
        parcel.writeValue(auth)
        parcel.writeString(status)
        parcel.writeString(expDate)
        parcel.writeString(isTrial)
        parcel.writeString(activeCons)
        parcel.writeString(createdAt)
        parcel.writeString(maxConnections)
        parcel.writeStringList(allowedOutputFormats)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
