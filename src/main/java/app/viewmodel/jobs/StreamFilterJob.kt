/*
 * Filters a stream list against the all-category id on the IO dispatcher. It publishes the result
 * to one of two view model lists, chosen by isLive.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import app.repository.FilterListTask
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class StreamFilterJob(
    private val viewModel: StreamCatViewModel,
    private val allCategoryId: String,
    private val list: ArrayList<StreamDataModel>,
    private val isLive: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val filteredList = withContext((viewModel.repository as AppRepositoryImp).dispatchers.io) {
            FilterListTask(list, allCategoryId)()
        }
        // withContext returns to the caller's context, so the value assignment runs there rather
        // than on the IO dispatcher. Live results go to the uncategorized list and all others to
        // the recent-watch list.
        if (isLive) {
            viewModel.unCategoryStreamsLiveData.value = filteredList
        } else {
            viewModel.recentWatchStreamsLiveData.value = filteredList
        }
    }
}
