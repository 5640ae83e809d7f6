/*
 * Reads recent-watch entries of type "series" and posts them to liveStreamsLiveData, not to the
 * search list the movie job uses.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

class RecentWatchSeriesJob(
    private val viewModel: StreamCatViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val list = (viewModel.repository as AppRepositoryImp).getRecentWatch("series")
    viewModel.liveStreamsLiveData.value = list
}
}
