/*
 * Adds a PlayerViewModel extension that fetches external EPG listings in a coroutine, posts them
 * and hands them to EpgNameTimeJob.
 */
package com.velbevel.devplayer.players.viewmodels

import androidx.lifecycle.viewModelScope
import app.repository.EpgNameTimeJob
import app.repository.ExternalEpgCoroutine
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.launch

fun PlayerViewModel.getExternalEPG(
    stream: StreamDataModel,
    epgSource: Int
) {
    viewModelScope.launch {
        val list =
            ExternalEpgCoroutine(repository, epgSource, stream)() as? ArrayList<EpgListing>
        epgListings.postValue(list)
        EpgNameTimeJob(repository, true, list, programListener).run()
    }
}
