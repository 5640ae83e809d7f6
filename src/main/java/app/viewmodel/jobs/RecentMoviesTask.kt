/*
 * Fetches recently added items of type "movie" and publishes them in favouriteStreamsLiveData. The
 * cast throws ClassCastException if the repository is any other implementation.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

internal class RecentMoviesTask(private val viewModel: StreamCatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.favouriteStreamsLiveData.value =
            (viewModel.repository as AppRepositoryImp).getRecentAdded("movie")
    }
}
