package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

suspend fun RecentWatchMovieJob(viewModel: StreamCatViewModel) {
    val list = (viewModel.repository as AppRepositoryImp).getRecentWatch("movie")
    viewModel.searchStreamsLiveData.j(list)
}
