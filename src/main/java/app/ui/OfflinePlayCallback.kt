/*
 * Handles the dialog for a downloaded episode. onDialogClick looks up the file through the view
 * model, and SeriesFileObserver receives the result. onDialogDismiss plays the episode.
 */
package app.ui

import android.view.View
import app.interfaces.MovieDetailCallback
import androidx.lifecycle.viewModelScope
import app.viewmodel.jobs.FileDownloadTask
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import kotlinx.coroutines.launch

/** "This episode is downloaded": play the downloaded file (positive) or stream it (negative). */
class OfflinePlayCallback(
    val view: View,
    val activity: SeriesDetailActivity,
    val episode: EpisodeSeasonModel
) : MovieDetailCallback {

    override fun onDialogClick() {
        val viewModel = activity.viewModel
        // Without this check, each click would add another observer, and the result would be
        // handled once per observer.
        if (!viewModel.downloadFile.hasObservers())
            viewModel.downloadFile.observe(activity, SeriesFileObserver(activity))
        viewModel.viewModelScope.launch { FileDownloadTask(viewModel, episode.id.toString()).run() }
    }

    override fun onDialogDismiss() {
        activity.playEpisode(episode)
    }
}
