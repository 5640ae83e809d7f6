/*
 * Models a JSON object carrying only a "dns" string holder and flattens it into a Parcel as a
 * presence int plus the holder's string. This is the same flag-then-value pattern Fields uses for
 * its string entries.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirebaseDNS(
    @SerializedName("dns")
    val dns: StringValue? = null,


) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (dns == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dns.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirebaseDNS> {
        /**
         * A 0 flag yields a FirebaseDNS whose dns is null; any other flag means a StringValue
         * follows and is read.
         */
        override fun createFromParcel(parcel: Parcel): FirebaseDNS {
            return FirebaseDNS(
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FirebaseDNS?> {
            return arrayOfNulls(size)
        }
    }
}
