/*
 * Reads recent-watch entries of type "movie" and posts them to searchStreamsLiveData; it throws if
 * the repository is not an AppRepositoryImp.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

class RecentWatchMovieJob(
    private val viewModel: StreamCatViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val list = (viewModel.repository as AppRepositoryImp).getRecentWatch("movie")
    viewModel.searchStreamsLiveData.value = list
}
}
