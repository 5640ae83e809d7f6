/*
 * Handles the two outcomes of the movie detail dialog: confirming starts a background download of
 * the current stream, while dismissing casts or plays that stream directly.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.interfaces.MovieDetailCallback
import app.util.StreamUtils
import app.viewmodel.jobs.FileDownloadTask
import com.velbevel.devplayer.activities.MovieDetailActivity
import kotlinx.coroutines.launch

class MovieDetailCallbacks(val activity: MovieDetailActivity) : MovieDetailCallback {
        override fun onDialogClick() {
            // The observer is attached only once, so repeated confirmations do not stack
            // observers.
            if (!activity.viewModel.downloadFile.hasObservers())
                activity.viewModel.downloadFile.observe(activity, MovieFileObserver(activity))
            // Without a stream model, the download task receives an empty stream id.
            activity.viewModel.viewModelScope.launch { FileDownloadTask(activity.viewModel, activity.streamModel?.streamId ?: "").run() }
        }

        override fun onDialogDismiss() {
            // Dismissal does nothing when no stream model is loaded.
            val streamModel = activity.streamModel ?: return
            StreamUtils.castOrPlay(activity, streamModel, activity.categoryId, activity.type)
        }
    }
