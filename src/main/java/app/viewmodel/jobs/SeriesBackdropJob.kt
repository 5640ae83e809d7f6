/*
 * Gathers recently added series that have extra info or a cover into the view model's backdrop
 * list, starts a "backdrop" detail fetch for them, then marks all data loaded.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.launch

class SeriesBackdropJob(private val viewModel: ImportViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val seriesList = viewModel.dataRepository.getRecentAdded("series")
        if (seriesList.isNotEmpty()) {
            for (streamDataModel in seriesList) {
                // Streams with neither field set are skipped
                if (!streamDataModel.extraInfo.isNullOrEmpty() || !streamDataModel.cover.isNullOrEmpty()) {
                    // This appends to whatever the list already holds, because nothing clears it
                    // here.
                    viewModel.backdropStreams.add(streamDataModel)
                }
            }
        }

        if (viewModel.backdropStreams.isNotEmpty()) {
            // The fetch runs in its own coroutine, so this method does not wait for it.
            viewModel.viewModelScope.launch {
                FetchStreamDetailsJob(
                    viewModel,
                    viewModel.backdropStreams,
                    "backdrop",
                    false
                )()
            }
        }

        // This is set even when no series qualified, and before the launched fetch completes.
        viewModel.allDataLoaded.value = true
    }
}
