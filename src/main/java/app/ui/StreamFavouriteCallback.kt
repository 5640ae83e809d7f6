/*
 * When the dialog is confirmed, starts a deletion job for the chosen channel item through the
 * clear activity's view model and then clears the category cache for that item's tag. Dismissing
 * the dialog does nothing.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.util.CoroutineLauncher
import app.interfaces.MovieDetailCallback
import app.model.ChannelItem
import app.util.clearCategoryCache
import app.viewmodel.jobs.DeleteAllFavouriteAction
import app.viewmodel.jobs.DeleteRecentWatchJob
import com.velbevel.devplayer.activities.ClearActivity
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

/**
 * Confirm callback for a channel item in ClearActivity
 */
class StreamFavouriteCallback(
    val item: ChannelItem,
    val activity: ClearActivity
) : MovieDetailCallback {

    override fun onDialogClick() {
        // A sortIndex of 4 or more deletes the favourites for the tag, while a sortIndex of 3, for
        // example, deletes the recently watched entries instead.
        if (item.sortIndex>=4) {
            val viewModel = activity.viewModel
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                DeleteAllFavouriteAction(viewModel, item.tag, "favourite", null)
            )
        }else{
            val viewModel = activity.viewModel
            // A null tag is passed here as an empty string, while the favourite branch passes the
            // tag unchanged.
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                DeleteRecentWatchJob(viewModel, item.tag ?: "", null)
            )
        }

        // Runs after the job is handed to CoroutineLauncher, in both branches.
        clearCategoryCache(item.tag)

    }

    override fun onDialogDismiss() {
        // No action
    }
}
