/*
 * Checks the file at filePath with checkFileDownload on the repository's io dispatcher and stores
 * the answer in watchedState. withContext returns to the caller's context before the value is
 * assigned, so the live data is not written from the io thread.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.checkFileDownload
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

internal class FileDownloadCheckTask(
    private val viewModel: MovieSeriesViewModel,
    private val filePath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val repository = viewModel.streamRepository
        viewModel.watchedState.value =
            withContext(repository.dispatchers.io) {
                checkFileDownload(repository, filePath)
            }
    }
}
