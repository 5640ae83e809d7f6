/*
 * Wraps the epg_listings JSON array, null when absent, as a Serializable EpgListing list.
 */
package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SingleEPGModel(
    @SerializedName("epg_listings")
    var epgListings: ArrayList<EpgListing>? = null

) : Serializable
