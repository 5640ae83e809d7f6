/*
 * Fills the view model's series stream list for the backdrop. It serves a cached list when one
 * exists. Otherwise it loads backdrop streams, falls back to recently added movies and then
 * series, and caches and publishes the result.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.cache.CategoryCache
import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

class BackdropLoadJob(private val viewModel: StreamCatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val cache = CategoryCache.getInstance()
        val cachedList = cache.getItems()
        // A null or empty cache counts as a miss, so an empty list is never served from the cache.
        if (cachedList != null && cachedList.isNotEmpty()) {
            viewModel.seriesStreamsLiveData.value = cachedList
            return
        }

        val repository = viewModel.repository as AppRepositoryImp

        var finalList = repository.getAllStreamData("0", "backdrop", "all")

        // In the fallback, movies come before series in the combined list.
        if (finalList.isNullOrEmpty()) {
            finalList = ArrayList()
            val movieList = repository.getRecentAdded("movie")
            val seriesList = repository.getRecentAdded("series")

            if (movieList.isNotEmpty()) finalList.addAll(movieList)
            if (seriesList.isNotEmpty()) finalList.addAll(seriesList)
        }

        // Cache the result if we have data
        if (finalList != null && finalList.isNotEmpty()) {
            val cacheForRepo = CategoryCache.getInstance()
            // An empty result is still published below but is not cached, so the next run loads
            // again.
            cacheForRepo.setItems(finalList)
        }

        viewModel.seriesStreamsLiveData.value = finalList
    }
}
