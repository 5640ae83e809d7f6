/*
 * Carries three nullable strings and makes them Parcelable so Android can pass them between
 * components. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * and equals and hashCode compare all three fields.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Terms(
        var pack: String? = null,
        var p3: String? = null,
        var p0: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Terms) return false

        if (pack != other.pack) return false
        if (p3 != other.p3) return false
        if (p0 != other.p0) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so a Terms with all three fields null hashes to 0.
        var result = pack?.hashCode() ?: 0
        result = 31 * result + (p3?.hashCode() ?: 0)
        result = 31 * result + (p0?.hashCode() ?: 0)
        return result
    }

    /**
     * The write order pack, p3, p0 must match the read order in createFromParcel, or the values
     * would come back in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pack)
        parcel.writeString(p3)
        parcel.writeString(p0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Terms> {
        override fun createFromParcel(parcel: Parcel): Terms {
            // The reads follow the constructor order pack, p3, p0, and a null written with
            // writeString reads back as null.
            return Terms(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Terms?> {
            return arrayOfNulls(size)
        }
    }
}
