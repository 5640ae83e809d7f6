/*
 * Loads catch-up listings for one category. It raises the loading flag, reads the saved server
 * url, asks the repository for the data, and then either publishes the listings or shows an error
 * toast and clears them.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.database.UserPreferences
import app.network.ApiResult
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.CatchUpViewModel

class CatchUpListAction(
    private val viewModel: CatchUpViewModel,
    private val categoryId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    viewModel.loading.value = true
    // A missing preferences object and a missing key both give an empty url.
    val url = UserPreferences.prefs?.getString("url", "") ?: ""
    val result = viewModel.repository.catchUp(categoryId, url)

    // A result that is neither Success nor Error leaves loading set to true and the listings
    // unchanged.
    if (result is ApiResult.Success) {
        val data = result.data
        viewModel.loading.value = false
        viewModel.listings.value = data
    }
    if (result is ApiResult.Error) {
        viewModel.toast.showLongToastRes(R.string.error_server_internal)
        viewModel.listings.value = null
        viewModel.loading.value = false
    }
}
}
