/*
 * Saves a movie's watch progress when playback is released, then sets playingState to flag on
 * every path. Buffered playback, a watchTime of 100 or less, or a null stream skips saving.
 * Otherwise the movie category cache is cleared and either the stored watch time is updated or a
 * new entry is added.
 */
package app.player.release

import app.cache.MovieCategoryCache
import app.repository.CheckRecentWatchItemExistTask
import app.repository.UpdateWatchTimeTask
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
    // The buffered check comes first, so buffered playback saves nothing even when watchTime is
    // large.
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
        val exists =
            withContext(
                dispatchers.dispatcher,
                CheckRecentWatchItemExistTask(
                    this,
                    stream.streamId,
                    stream.streamType
                )
            )

        // An existing entry only has its time updated; the stream's other fields are not written
        // again.
        if (exists) {
            withContext(
                dispatchers.dispatcher,
                UpdateWatchTimeTask(
                    this,
                    stream.streamId,
                    nowTime
                )
            )
        } else {
            // The new entry stores the time as text, so 4500 becomes "4500".
            stream.watchTime = nowTime.toString()
            addRecentWatchItem(stream)
        }

    }

    playerViewModel.playingState.value = flag
}
