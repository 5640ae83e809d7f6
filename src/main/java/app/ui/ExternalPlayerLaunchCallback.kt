package app.ui

import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.launch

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
        viewModel.viewModelScope.launch {
            ExternalPlayerTask(viewModel, title, url)()
        }
    }

    override fun onDialogDismiss() {
        // No action
    }
}
