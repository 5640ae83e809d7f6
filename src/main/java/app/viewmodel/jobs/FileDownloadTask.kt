/*
 * Runs FileDownloadCoroutine for filePath on the io dispatcher and stores its result in
 * downloadFile. This class is not a function type, so callers call run directly.
 */
package app.viewmodel.jobs

import app.repository.FileDownloadCoroutine
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

internal class FileDownloadTask(
    private val viewModel: MovieSeriesViewModel,
    private val filePath: String
) {
    suspend fun run() {
        val repository = viewModel.streamRepository
        viewModel.downloadFile.value =
            withContext(repository.dispatchers.io) {
                FileDownloadCoroutine(repository, filePath)()
            }
    }
}
