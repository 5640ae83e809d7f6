package app.viewmodel.jobs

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
) {
    suspend operator fun invoke() {
        val filteredList = withContext((viewModel.repository as AppRepositoryImp).dispatchers.io) {
            FilterListTask(allCategoryId, list)
        }
        if (isLive) {
            viewModel.unCategoryStreamsLiveData.value = filteredList
        } else {
            viewModel.recentWatchStreamsLiveData.value = filteredList
        }
    }
}
