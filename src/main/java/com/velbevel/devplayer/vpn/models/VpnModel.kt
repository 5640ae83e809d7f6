/*
 * Holds one VPN profile's eleven fields as an immutable value that can be sent through a Parcel.
 * Reading from a Parcel is positional, so writeToParcel and CREATOR must keep the same field order
 * and types. equals and hashCode cover the same eleven fields, so two models match only when every
 * field is equal.
 */
package com.velbevel.devplayer.vpn.models

import android.os.Parcel
import android.os.Parcelable

class VpnModel(
    val id: Int,
    val profilename: String,
    val filename: String,
    val filepath: String,
    val username: String,
    val password: String,
    val userid: Int,
    val certificate_type: String,
    val packagename: String,
    val certificate: String,
    val vpn: Int
) : Parcelable {

    /**
     * Fills every String with empty text and every Int with zero.
     */
    constructor() : this(0, "", "", "", "", "", 0, "", "", "", 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the format. Ints sit in positions one, seven and eleven, with Strings
        // between them, so reordering here without changing CREATOR corrupts the fields read back.
        parcel.writeInt(id)
        parcel.writeString(profilename)
        parcel.writeString(filename)
        parcel.writeString(filepath)
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeInt(userid)
        parcel.writeString(certificate_type)
        parcel.writeString(packagename)
        parcel.writeString(certificate)
        parcel.writeInt(vpn)
    }

    /**
     * Zero means no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnModel> = object : Parcelable.Creator<VpnModel> {
            override fun createFromParcel(parcel: Parcel): VpnModel {
                // Arguments are read in exactly the write order. Each !! would throw
                // NullPointerException if a null String were read.
                return VpnModel(
                    parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<VpnModel?> {
                // Returns an array of the given size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "VpnModel(id=$id, profilename=$profilename, filename=$filename, filepath=$filepath, username=$username, password=$password, userid=$userid" +
                ", certificate_type=$certificate_type, packagename=$packagename, certificate=$certificate, vpn=$vpn)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VpnModel) return false

        if (id != other.id) return false
        if (profilename != other.profilename) return false
        if (filename != other.filename) return false
        if (filepath!= other.filepath) return false
        if (username != other.username) return false
        if (password != other.password) return false
        if (userid != other.userid) return false
        if (certificate_type != other.certificate_type) return false
        if (packagename != other.packagename) return false
        if (certificate != other.certificate) return false
        if (vpn != other.vpn) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds with a multiplier of 31, starting from id. For example, id 2 with a profilename
        // hash of 5 gives 31*2+5 = 67 after the second step, and Int overflow simply wraps.
        var result = id
        result = 31 * result + profilename.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + filepath.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + userid.hashCode()
        result = 31 * result + certificate_type.hashCode()
        result = 31 * result + packagename.hashCode()
        result = 31 * result + certificate.hashCode()
        result = 31 * result + vpn.hashCode()
        return result
    }


}
