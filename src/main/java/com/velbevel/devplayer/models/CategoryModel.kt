/*
 * Describes one content category that Gson fills from category_id, category_name, category_type
 * and userid, plus selected, index and extraInfo, which have no SerializedName. All seven fields
 * go through a Parcel in a fixed order that writeToParcel and createFromParcel share. Two
 * instances are equal when their categoryId values match, whatever the other fields hold.
 */
package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class CategoryModel() : Parcelable {
    @SerializedName("category_id")
    @JvmField
    var categoryId: String? = null
    @SerializedName("category_name")
    var categoryName: String? = null
    @SerializedName("category_type")
    var categoryType: String? = null
    var selected: Boolean = false
    var index: Int = 0
    var extraInfo: String? = ""
    @SerializedName("userid")
    var userId: String = ""

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            return CategoryModel().apply {
                categoryId = parcel.readString()
                categoryName = parcel.readString()
                categoryType = parcel.readString()
                // selected travels as a byte, and any nonzero byte reads back as true.
                selected = parcel.readByte() != 0.toByte()
                extraInfo = parcel.readString()
                // userId is non-nullable, so a null string in the parcel becomes "-1" instead of
                // failing.
                userId = parcel.readString() ?: "-1"
                // index is read last because writeToParcel writes it last, after userId.
                // Reordering either side would shift every later field.
                index = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryType)
        parcel.writeByte(if (selected) 1.toByte() else 0.toByte())
        parcel.writeString(extraInfo)
        parcel.writeString(userId)
        parcel.writeInt(index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes, so null and any other type are unequal.
        if (other?.javaClass != CategoryModel::class.java) {
            return false
        }
        other as CategoryModel
        // Only categoryId decides equality. Two categories with different names but the same id
        // are equal, and so are two with null ids.
        return (this.categoryId == other.categoryId)
    }
}
