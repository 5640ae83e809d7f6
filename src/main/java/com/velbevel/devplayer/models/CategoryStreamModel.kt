/*
 * Pairs an optional stream data object with an optional category and lets the pair travel through
 * an Android Parcel, writing and reading the two nested parcelables in one fixed sequence.
 */
package com.velbevel.devplayer.models

import android.os.Parcel
import android.os.Parcelable

class CategoryStreamModel() : Parcelable {
    var streamData: StreamDataModel? = null
    var category: CategoryModel? = null

    /**
     * Reads streamData before category because writeToParcel writes them in that order; a null
     * written for either field comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        streamData = parcel.readParcelable(StreamDataModel::class.java.classLoader)
        category = parcel.readParcelable(CategoryModel::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<CategoryStreamModel> {
        override fun createFromParcel(parcel: Parcel): CategoryStreamModel {
            return CategoryStreamModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryStreamModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(streamData, flags)
        parcel.writeParcelable(category, flags)
    }
}
