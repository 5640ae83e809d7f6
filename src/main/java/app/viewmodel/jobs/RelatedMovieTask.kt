/*
 * Loads a limited set of streams for a vod and category on the io dispatcher and publishes them in
 * seriesStreams, for callers that call run directly.
 */
package app.viewmodel.jobs

import app.repository.StreamDataWithLimitCoroutine
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

internal class RelatedMovieTask(
    private val viewModel: MovieSeriesViewModel,
    private val vodId: String,
    private val categoryId: String,
    private val extension: String,
    private val count: Int
) {
    suspend fun run() {
        val repository = viewModel.streamRepository
        viewModel.seriesStreams.value =
            withContext(repository.dispatchers.io) {
                // count comes before extension here, the reverse of the constructor order, so both
                // must change together if either signature changes.
                StreamDataWithLimitCoroutine(repository, vodId, categoryId, count, extension)()
            }
    }
}
