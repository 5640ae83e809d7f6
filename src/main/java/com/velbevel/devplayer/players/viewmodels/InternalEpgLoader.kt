package com.velbevel.devplayer.players.viewmodels

import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.StreamDataModel
import app.database.AppPreferences
import app.database.UserPreferences
import kotlinx.coroutines.launch
import app.util.reportError
import network.ApiResult
import app.util.extractBaseUrl
import app.util.extractFileName

fun PlayerViewModel.getInternalEPG(
    stream: StreamDataModel
) {
    viewModelScope.launch {
        val epgList = when (
            AppPreferences.prefs?.getString(
                "login_type",
                "xtream code api"
            ) ?: "xtream code api"
        ) {
            "xtream code m3u" -> {
                epgRepository.getEpg(
                    (UserPreferences.prefs?.getString(
                        "url",
                        ""
                    ) ?: "").extractBaseUrl(),
                    stream.streamId.extractFileName(),
                    false
                )
            }
            else -> {
                epgRepository.getEpg(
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
            epgListings.j(epg)
            repository.epgNameTime(false, epg, programListener)
        }
        if (epgList is ApiResult.Error) {
            this.reportError("Epg api Failed")
        }
    }
}
