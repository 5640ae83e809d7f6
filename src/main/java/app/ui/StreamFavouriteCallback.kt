package app.ui

import androidx.lifecycle.viewModelScope
import app.model.ChannelItem
import app.util.clearCategoryCache
import app.viewmodel.jobs.deleteAllFavouriteAction
import app.viewmodel.jobs.DeleteRecentWatchJob
import com.velbevel.devplayer.activities.ClearActivity
import kotlinx.coroutines.launch

/**
 * Confirm callback for a channel item in ClearActivity
 */
class StreamFavouriteCallback(
    val item: ChannelItem,
    val activity: ClearActivity
) : MovieDetailCallback {

    override fun onDialogClick() {
        if (item.sortIndex>=4) {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch {
                deleteAllFavouriteAction(viewModel, item.tag ?: "", "favourite")
            }
        }else{
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch {
                DeleteRecentWatchJob(viewModel, item.tag ?: "")()
            }
        }

        clearCategoryCache(item.tag)

    }

    override fun onDialogDismiss() {
        // No action
    }
}
