/*
 * Holds one app-update record that Gson fills from the JSON keys dns, apkUrl and versionName, and
 * that moves between Android components as a Parcelable. The dns value is stored as received.
 * getDns runs it through Decrypter on every call, while setDns stores whatever it is given
 * unchanged. writeToParcel and createFromParcel must keep the same five-field order, or every
 * later field is read into the wrong slot.
 */
package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.rtx.rebrand.mXtrem.turutturuttrurttrurtrtrurtrtrurtrtrururtrtrurtrurtrtrtrrurtrtrtrurtrurtrurtrtrtrurtrurtrurtrtrtrurtrurtrurtrurururtrurtrurtrurtrtrtrurtrurtrurtrrururtruyrtrurtrurtrtrtrurtrurtrurtrurtrurtrurtrurtrurtrrurtru

@Keep
data class AppUpdateDataModel(
    @SerializedName("dns")
    private var dns: String? = null,
    @SerializedName("apkUrl")
    var apkUrl: String? = null,
    @SerializedName("versionName")
    var versionName: String = "",
    var versionCode: Int = 1,
    var isAppUpdate: Boolean = false
) : Parcelable {
    /**
     * The result is either the helper's decrypt output or null, never an exception.
     */
    fun getDns() : String? = Decrypter(dns)

    fun setDns(dns: String?){
        this.dns=dns;
    }

    /**
     * Reads fields in the order writeToParcel writes them. versionName is asserted non-null, which
     * holds because writeToParcel writes it from a non-nullable String.
     */
    companion object CREATOR : Parcelable.Creator<AppUpdateDataModel> {
        override fun createFromParcel(parcel: Parcel): AppUpdateDataModel {
            return AppUpdateDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppUpdateDataModel?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun Decrypter(ss: String?): String ?  {
            var retundc: String? =null
            try{
                retundc = turutturuttrurttrurtrtrurtrtrurtrtrururtrtrurtrurtrtrtrrurtrtrtrurtrurtrurtrtrtrurtrurtrurtrtrtrurtrurtrurtrurururtrurtrurtrurtrtrtrurtrurtrurtrrururtruyrtrurtrurtrtrtrurtrurtrurtrurtrurtrurtrurtrurtrrurtru.decrypt(ss)
            }catch (e:Exception){
                // a failed decryption yields null
            }
            return  retundc
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the stored dns, not the getDns result, so the raw value survives a parcel round
        // trip unchanged.
        parcel.writeString(dns)
        parcel.writeString(apkUrl)
        parcel.writeString(versionName)
        parcel.writeInt(versionCode)
        // The Boolean travels as an int, 1 for true and 0 for false, and on reading any nonzero
        // value becomes true.
        parcel.writeInt(if (isAppUpdate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
