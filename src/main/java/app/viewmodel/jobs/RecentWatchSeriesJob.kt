package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

suspend fun RecentWatchSeriesJob(viewModel: StreamCatViewModel) {
    val list = (viewModel.repository as AppRepositoryImp).getRecentWatch("series")
    viewModel.liveStreamsLiveData.j(list)
}
