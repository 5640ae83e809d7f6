/*
 * Models a code activation reply: Gson fills the result and message strings and the nested login
 * details, which come from the key logindetails. It parcels the two strings and then the nested
 * ActivationCodeLoginDetailModel, which writes its own fields.
 */
package com.velbevel.devplayer.models.codeactivator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CodeActivatorResponseModel(
    @SerializedName("result") var result: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("logindetails") var loginDetails: ActivationCodeLoginDetailModel? = null
) : Parcelable {

    // Parcelable constructor
    constructor(parcel: Parcel) : this(
        parcel.readString(),   // result
        parcel.readString(),   // message
        parcel.readParcelable(ActivationCodeLoginDetailModel::class.java.classLoader) // loginDetails
    )

    // Parcelable write method
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(message)
        // writeParcelable writes the nested object's class name before its fields, and writes a
        // null marker when loginDetails is null; readParcelable in the constructor uses that
        // class's loader to resolve the name.
        parcel.writeParcelable(loginDetails, flags)
    }

    // Describes contents for Parcelable
    override fun describeContents(): Int {
        return 0
    }

    // Parcelable CREATOR
    companion object CREATOR : Parcelable.Creator<CodeActivatorResponseModel> {
        override fun createFromParcel(parcel: Parcel): CodeActivatorResponseModel {
            return CodeActivatorResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CodeActivatorResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
