package app.player.release

import app.repository.CheckRecentWatchItemExistTask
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
    if (nowTime <= 100 || streamDataModel == null) {
        playerViewModel.playingState.value = flag
        return
    }

    UiUtils.isSortingEnabled = true

    playerViewModel.repository.apply {
        val exists: Boolean = withContext(dispatchers.dispatcher, CheckRecentWatchItemExistTask(this, streamDataModel.streamId, streamDataModel.streamType))
        if (!exists) addRecentWatchItem(streamDataModel)
        else {
            withContext(dispatchers.dispatcher, DeleteMovieWatchTime(this, streamDataModel.streamId, "live"))
            addRecentWatchItem(streamDataModel)
        }


    }
    playerViewModel.playingState.value = flag

}
