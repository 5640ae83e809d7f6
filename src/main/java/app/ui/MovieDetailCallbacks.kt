package app.ui

import app.helper.ViewUtils
import app.listener.MovieDetailCallback
import app.util.StreamUtils
import com.velbevel.devplayer.activities.MovieDetailActivity

class MovieDetailCallbacks(val activity: MovieDetailActivity) : MovieDetailCallback {
        override fun onRetry() {
            ViewUtils.observe(activity.viewModel.downloadFile, activity, MovieFileObserver(activity))
            activity.viewModel.downloadMovieFromPlex(activity.streamModel?.streamId ?: "")
        }

        override fun onPlayRequested() {
            val streamModel = activity.streamModel ?: return
            StreamUtils.castOrPlay(activity, streamModel, activity.categoryId, activity.type)
        }
    }
