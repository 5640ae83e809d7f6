package com.velbevel.devplayer.tmdb

import app.network.ApiResult
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the TMDB details of a series (genres, cast, overview, backdrop, rating) into the view
 * model's tmdbInfo, which the series screen merges into what the panel gave. Series without a
 * TMDB id are left as they are.
 */
class SeriesInfoTask(
    private val stream: StreamDataModel?,
    private val viewModel: MovieSeriesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val tmdbId = stream?.tmdbId ?: 0
        if (tmdbId <= 0) return
        when (val result = viewModel.seriesRepository.getTMDBSeriesInfoById(tmdbId)) {
            is ApiResult.Success -> viewModel.tmdbInfo.value = result.value
            else -> viewModel.tmdbInfo.value = null
        }
    }
}
