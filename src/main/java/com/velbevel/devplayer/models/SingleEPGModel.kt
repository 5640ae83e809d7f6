package com.velbevel.devplayer.models

import com.google.gson.annotations.SerializedName as b_2

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SingleEPGModel(
    @b_2("epg_listings")
    var epgListings: ArrayList<EpgListing>? = null

) : Serializable
