package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import repository.deleteAllFavourites
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun deleteAllFavouriteAction(viewModel: StreamCatViewModel, key1: String, key2: String) {
    val repo = viewModel.repository as AppRepositoryImp
    val result = withContext(repo.dispatchers.io) { deleteAllFavourites(repo, key1, key2) }
    if (result) {
        viewModel.toast.showShortToastRes(R.string.delete_successfully)
    }
}
