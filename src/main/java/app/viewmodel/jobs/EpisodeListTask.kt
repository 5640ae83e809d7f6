/*
 * Loads the episode list for a series through the series repository, using the server url stored
 * in preferences, and publishes the result to the view model. Loading is turned on before the
 * request and turned off on success or error.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.network.ApiResult
import app.database.UserPreferences
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

internal class EpisodeListTask(
    private val stream: StreamDataModel,
    private val viewModel: MovieSeriesViewModel,
    private val seriesId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.loadingState.value = true
        // A missing preferences object or "url" key yields an empty url, which is still sent to
        // the repository.
        val url = UserPreferences.sharedPreferences?.getString("url", "") ?: ""
        // On error the stream passed in is published instead, so observers still get a value; any
        // other result type leaves loadingState true.
        when (
            val result = viewModel.seriesRepository.hitEpisodeApi(url, seriesId, stream)
        ) {
            is ApiResult.Success -> {
                viewModel.loadingState.value = false
                viewModel.episodeData.value = result.data
            }

            is ApiResult.Error -> {
                viewModel.toast.showLongToastRes(R.string.error_server_internal)
                viewModel.episodeData.value = stream
                viewModel.loadingState.value = false
            }

            else -> {}
        }
    }
}
