/*
 * Wraps an update-check reply that Gson fills from url, status_code, success and a nested data
 * object, and that can cross component boundaries as a Parcelable. Equality and hashing are
 * written out over the same four fields. Two replies match only when every field matches, with the
 * nested AppUpdateDataModel compared structurally through its data-class equals. The nested model
 * is parceled through its own CREATOR, so its field order is kept separately from this class's.
 */
package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class AppUpdateResponseModel(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("status_code")
    val statusCode: String? = null,
    @SerializedName("success")
    val success: String? = null,
    @SerializedName("data")
    val data: AppUpdateDataModel? = null
) : Parcelable {
    //region override function
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppUpdateResponseModel) return false

        if (url != other.url) return false
        if (statusCode != other.statusCode) return false
        if (success != other.success) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a fold with multiplier 31 that uses 0 for nulls. For example, with only url set,
        // the result is url.hashCode() multiplied by 31 three times, that is by 29791, wrapping on
        // Int overflow.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label status_code matches the JSON key rather than the property name.
        return "AppUpdateResponseModel(url=$url, status_code=$statusCode, success=$success, data=$data)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(statusCode)
        parcel.writeString(success)
        // When data is null, a null marker is written, and createFromParcel then gets null back
        // for data.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
    //endregion
    companion object CREATOR : Parcelable.Creator<AppUpdateResponseModel> {
        override fun createFromParcel(parcel: Parcel): AppUpdateResponseModel {
            return AppUpdateResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(AppUpdateDataModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AppUpdateResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
