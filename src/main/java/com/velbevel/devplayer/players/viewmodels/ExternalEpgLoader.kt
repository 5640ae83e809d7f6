package com.velbevel.devplayer.players.viewmodels

import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.launch

fun PlayerViewModel.getExternalEPG(
    stream: StreamDataModel,
    epgSource: Int
) {
    viewModelScope.launch {
        val list =
            repository.externalSourceStreamEpg(epgSource, stream)
        epgListings.j(list)
        repository.epgNameTime(true, list, programListener)
    }
}
