package app.player.release

import app.cache.MovieCategoryCache
import app.repository.checkRecentWatchItemExist
import app.repository.updateWatchTime
import app.util.UiUtils
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

internal suspend fun releaseMoviesCoroutine(
    isBuffered: Boolean,
    watchTime: Long,
    stream: StreamDataModel?,
    playerViewModel: PlayerViewModel,
    flag: Boolean
) {

    val nowTime = watchTime
    if (isBuffered) {
        playerViewModel.playingState.value = flag
        return
    }
    if (nowTime <= 100 || stream == null) {
        playerViewModel.playingState.value = flag
        return
    }
    UiUtils.isFirstLaunch = true
    MovieCategoryCache.cache = null//for remove cached


    playerViewModel.repository.apply {
        val repository = this
        val exists =
            withContext(
                dispatchers.dispatcher
            ) {
                checkRecentWatchItemExist(
                    repository,
                    stream.streamId.orEmpty(),
                    stream.streamType.orEmpty()
                )
            }

        if (exists) {
            withContext(
                dispatchers.dispatcher
            ) {
                updateWatchTime(
                    repository,
                    stream.streamId.orEmpty(),
                    nowTime
                )
            }
        } else {
            stream.watchTime = nowTime.toString()
            addRecentWatchItem(stream)
        }

    }

    playerViewModel.playingState.value = flag
}
