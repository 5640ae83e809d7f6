package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import repository.deletePlaylistTask
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun deletePlaylistAction(viewModel: StreamCatViewModel, playlistId: String) {
    val repo = viewModel.repository as AppRepositoryImp
    withContext(repo.dispatchers.io) {
        deletePlaylistTask(repo, playlistId)
    }
}
