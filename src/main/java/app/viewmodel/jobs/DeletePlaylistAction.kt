package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class DeletePlaylistAction(
    private val viewModel: StreamCatViewModel,
    private val playlistId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val repo = viewModel.repository as AppRepositoryImp
    withContext(repo.dispatchers.io) {
        // The repository-layer class is written with its full name because it shares its simple
        // name with this class. The trailing parentheses invoke it on the io dispatcher.
        app.repository.DeletePlaylistAction(repo, playlistId)()
    }
}
}
