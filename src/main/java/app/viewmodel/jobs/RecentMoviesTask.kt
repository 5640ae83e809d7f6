package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

internal class RecentMoviesTask(private val viewModel: StreamCatViewModel) {
    suspend fun run() {
        viewModel.favouriteStreamsLiveData.value =
            (viewModel.repository as AppRepositoryImp).getRecentAdded("movie")
    }
}
