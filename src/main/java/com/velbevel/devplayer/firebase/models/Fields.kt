/*
 * Models the "fields" object of a JSON document as Gson reads it. Each entry wraps its value in a
 * StringValue, BooleanValue or IntegerValue holder, and the whole object can travel through an
 * Android Parcel. writeToParcel emits the eight string holders first and then the three other
 * holders, in declaration order, and CREATOR.createFromParcel reads them back by position in that
 * same order. Adding, removing or reordering a property means changing both methods together, or
 * every later read lands on the wrong data.
 */
package com.velbevel.devplayer.firebase.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON leaves its property null. The
 * SerializedName keys, not the Kotlin names, must match the incoming JSON: pName is read from
 * "p_name" and isImmediateUpdate from "IsImmediateUpdate".
 */
data class Fields(
    @SerializedName("dns")
    val dns: StringValue? = null,
    @SerializedName("status")
    val status: StringValue? = null,
    @SerializedName("p_name")
    val pName: StringValue? = null,
    @SerializedName("pEnd")
    val pEnd: StringValue? = null,
    @SerializedName("p3")
    val p3: StringValue? = null,
    @SerializedName("mobAdId")
    val mobAdId: StringValue? = null,
    @SerializedName("fbAdId")
    val fbAdId: StringValue? = null,
    @SerializedName("app_sort")
    val appSort: StringValue? = null,

    @SerializedName("isGoogleLol")
    val isGoogleLol: BooleanValue? = null,
    @SerializedName("isMediation")
    val isMediation: BooleanValue? = null,
    @SerializedName("IsImmediateUpdate")
    val isImmediateUpdate: IntegerValue? = null,
) :
    Parcelable {

    /**
     * The string holders are written inline through their own writeToParcel rather than
     * writeParcelable, so no class name is stored for them and the reader knows their type only
     * from their position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // each string value is preceded by a presence flag (0 = null)
        if (dns == null) {
            // A null entry writes only this 0. For example, dns = null and status =
            // StringValue("x") produce 0, then 1 followed by the string "x".
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dns.writeToParcel(out, flags)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }

        if (pName == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pName.writeToParcel(out, flags)
        }

        if (pEnd == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pEnd.writeToParcel(out, flags)
        }

        if (p3 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            p3.writeToParcel(out, flags)
        }


        if (mobAdId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mobAdId.writeToParcel(out, flags)
        }

        if (fbAdId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fbAdId.writeToParcel(out, flags)
        }

        if (appSort == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            appSort.writeToParcel(out, flags)
        }

        // The boolean and integer holders go through writeParcelable, which stores the holder's
        // class name before its contents and handles null itself, so they need no separate
        // presence flag.
        out.writeParcelable(isGoogleLol, flags)

        out.writeParcelable(isMediation, flags)

        out.writeParcelable(isImmediateUpdate, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fields> {
        /**
         * Arguments are positional, so their order must follow the constructor's declaration
         * order. Each string holder is read only when its flag is non-zero, and the three
         * readParcelable calls resolve the stored class names with this class's loader.
         */
        override fun createFromParcel(parcel: Parcel): Fields {
            return Fields(
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringValue.createFromParcel(parcel),
                parcel.readParcelable(Fields::class.java.classLoader),
                parcel.readParcelable(Fields::class.java.classLoader),
                parcel.readParcelable(Fields::class.java.classLoader)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, which is what the
         * Parcelable array contract expects.
         */
        override fun newArray(size: Int): Array<Fields?> {
            return arrayOfNulls(size)
        }
    }
}
