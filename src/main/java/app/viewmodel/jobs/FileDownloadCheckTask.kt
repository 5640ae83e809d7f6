package app.viewmodel.jobs

import app.repository.CheckFileDownloadTask
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

internal class FileDownloadCheckTask(
    private val viewModel: MovieSeriesViewModel,
    private val filePath: String
) {
    suspend fun run() {
        val repository = viewModel.streamRepository
        viewModel.watchedState.value =
            withContext(repository.dispatchers.io) {
                CheckFileDownloadTask(repository, filePath).run()
            }
    }
}
