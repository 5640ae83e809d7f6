package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

internal class RecentSeriesTask(private val viewModel: StreamCatViewModel) {
    suspend fun run() {
        viewModel.allStreamsLiveData.value =
            (viewModel.repository as AppRepositoryImp).getRecentAdded("series")
    }
}
