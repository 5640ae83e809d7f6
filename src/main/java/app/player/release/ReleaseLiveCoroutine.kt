/*
 * Saves a finished live stream to the recent-watch list, then sets playingState to flag on every
 * path. An entry that already exists is deleted under the "live" type and added again; a new one
 * is just added. The existence check and the delete run on the repository dispatcher.
 */
package app.player.release

import app.repository.checkRecentWatchItemExist
import app.repository.DeleteMovieWatchTime
import app.util.UiUtils
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

internal suspend fun releaseLiveCoroutine(
    watchTime: Long,
    streamDataModel: StreamDataModel?,
    playerViewModel: PlayerViewModel,
    flag: Boolean
) {
    val nowTime = watchTime
    // A watchTime of 100 or less, or a null stream, skips saving entirely.
    if (nowTime <= 100 || streamDataModel == null) {
        playerViewModel.playingState.value = flag
        return
    }

    UiUtils.isSortingEnabled = true

    playerViewModel.repository.apply {
        val repository = this
        // Null streamId or streamType become empty strings for the lookup.
        val exists: Boolean = withContext(dispatchers.dispatcher) { checkRecentWatchItemExist(repository, streamDataModel.streamId.orEmpty(), streamDataModel.streamType.orEmpty()) }
        if (!exists) addRecentWatchItem(streamDataModel)
        else {
            withContext(dispatchers.dispatcher) { DeleteMovieWatchTime(repository, streamDataModel.streamId.orEmpty(), "live").execute() }
            addRecentWatchItem(streamDataModel)
        }


    }
    playerViewModel.playingState.value = flag

}
