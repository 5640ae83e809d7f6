package app.viewmodel.jobs

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

internal class FavoriteCheckTask(
    private val stream: StreamDataModel?,
    private val viewModel: MovieSeriesViewModel
) {
    fun run() {
        val repo = viewModel.streamRepository
        viewModel.favoriteState.value =
            stream?.let { repo.streamDatabase.isFavourite(it) } ?: false
    }
}
