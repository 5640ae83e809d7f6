/*
 * Pairs a PlayerOption with two Int values, a title and an icon.
 */
package com.velbevel.devplayer.models

import androidx.annotation.Keep

import app.models.PlayerOption

@Keep
data class StaticItemModel(
    var itemId: PlayerOption,
    var title: Int,
    var icon: Int
)
