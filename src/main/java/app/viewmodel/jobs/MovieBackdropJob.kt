/*
 * Requests movie details for one stream to get its backdrop, using the stored url or an empty
 * string, and hands the outcome to the view model.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.database.UserPreferences
import app.network.ApiResult
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel

class MovieBackdropJob(private val viewModel: ImportViewModel, private val streamDataModel: StreamDataModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Success passes the data with the get_vod_info tag to handleApiResult. Error calls
        // handleApiError with the same tag. Any other result does nothing.
        when (val result =
            viewModel.apiClient.hitMovieDetailApiForBackDrop(
                streamDataModel,
                UserPreferences.prefs?.getString("url", "") ?: ""
            )) {
            is ApiResult.Success -> viewModel.handleApiResult(
                viewModel,
                result.data,
                "get_vod_info"
            )

            is ApiResult.Error -> viewModel.handleApiError(
                "get_vod_info"
            )

            else -> {}
        }
    }
}
