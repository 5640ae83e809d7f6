package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import repository.addToFavouriteJob
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun addFavouriteAction(stream: StreamDataModel?, viewModel: StreamCatViewModel) {
    if (stream != null) {
        val repo = viewModel.repository as AppRepositoryImp
        withContext(repo.dispatchers.io) {
            addToFavouriteJob(stream, repo)
        }
        viewModel.toast.showShortToastRes(R.string.add_to_fav)
    }
}
