/*
 * Adds a PlayerViewModel extension that picks an EPG request by the stored login type, fetches it
 * through epgRepository in viewModelScope, and on success posts the listings and hands them to
 * EpgNameTimeJob. An error result is reported, and any other result is ignored.
 */
package com.velbevel.devplayer.players.viewmodels

import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.StreamDataModel
import app.database.AppPreferences
import app.database.UserPreferences
import kotlinx.coroutines.launch
import app.util.reportError
import app.network.ApiResult
import app.repository.EpgNameTimeJob
import app.util.extractBaseUrl
import app.util.extractFileName

fun PlayerViewModel.getInternalEPG(
    stream: StreamDataModel
) {
    viewModelScope.launch {
        // A missing preferences object or a missing key both fall back to the Xtream code API
        // branch.
        val epgList = when (
            AppPreferences.prefs?.getString(
                "login_type",
                "xtream code api"
            ) ?: "xtream code api"
        ) {
            "xtream code m3u" -> {
                // M3U logins send the base of the saved URL and the file name taken from streamId
                // instead of the raw values.
                epgRepository.fetchEpg(
                    (UserPreferences.prefs?.getString(
                        "url",
                        ""
                    ) ?: "").extractBaseUrl(),
                    stream.streamId.extractFileName(),
                    false
                )
            }
            else -> {
                epgRepository.fetchEpg(
                    UserPreferences.prefs?.getString(
                        "url",
                        ""
                    ) ?: "",
                    stream.streamId,
                    false
                )
            }
        }
        if (epgList is ApiResult.Success) {
            val epg = epgList.value.epgListings
            epgListings.postValue(epg)
            EpgNameTimeJob(repository, false, epg, programListener).run()
        }
        if (epgList is ApiResult.Error) {
            this.reportError("Epg api Failed")
        }
    }
}
