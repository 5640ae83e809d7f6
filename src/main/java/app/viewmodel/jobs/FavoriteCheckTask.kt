/*
 * Publishes whether the given stream is marked as a favourite in the stream database, with a null
 * stream giving false. run does not suspend, so the database check runs on the caller's thread.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

internal class FavoriteCheckTask(
    private val stream: StreamDataModel?,
    private val viewModel: MovieSeriesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        val repo = viewModel.streamRepository
        viewModel.favoriteState.value =
            stream?.let { repo.streamDatabase.isFavourite(it) } ?: false
    }
}
