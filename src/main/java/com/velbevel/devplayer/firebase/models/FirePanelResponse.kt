/*
 * Wraps the "fields" object of a JSON response, typed here as FirebaseDNS, and makes it
 * parcelable. It writes a presence int followed by the nested object's own data, and
 * createFromParcel reads them back in the same order.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirePanelResponse(
    @SerializedName("fields")
    val fields: FirebaseDNS? = null


) : Parcelable {

    /**
     * A missing fields value writes 0 alone; otherwise 1 is followed by the FirebaseDNS data, and
     * createFromParcel checks that flag before reading any further.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (fields == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fields.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirePanelResponse> {
        override fun createFromParcel(parcel: Parcel): FirePanelResponse {
            return FirePanelResponse(
                if (parcel.readInt() == 0) null else FirebaseDNS.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FirePanelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
