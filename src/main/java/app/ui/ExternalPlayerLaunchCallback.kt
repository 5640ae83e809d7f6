package app.ui

import androidx.lifecycle.viewModelScope
import app.util.CoroutineLauncher
import app.interfaces.MovieDetailCallback
import app.player.release.ExternalPlayerTask
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel

/**
 * Callback that runs an external player task in the view model scope on confirm
 */
class ExternalPlayerLaunchCallback(
    val activity: ShowExternalPlayerListActivity,
    val url: String,
    val title: String
) : MovieDetailCallback {

    override fun onDialogClick() {
        val viewModel = activity.viewModel
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            ExternalPlayerTask(viewModel, title, url, null)
        )
    }

    override fun onDialogDismiss() {
        // No action
    }
}
