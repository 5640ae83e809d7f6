package app.ui

import app.util.StreamUtils
import com.velbevel.devplayer.activities.MovieDetailActivity

class MovieDetailCallbacks(val activity: MovieDetailActivity) : MovieDetailCallback {
        override fun onDialogClick() {
            activity.viewModel.downloadFile.observe(activity, MovieFileObserver(activity))
            activity.viewModel.downloadMovieFromPlex(activity.streamModel?.streamId ?: "")
        }

        override fun onDialogDismiss() {
            val streamModel = activity.streamModel ?: return
            StreamUtils.castOrPlay(activity, streamModel, activity.categoryId, activity.type)
        }
    }
