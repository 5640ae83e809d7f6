/*
 * Saves series progress at two levels: the episode's own watch time first, then a series-level
 * recent-watch entry pointing at that episode and season. Buffered playback, a watchTime of 100 or
 * less, or a null episodeSeason skips all saving. A null stream stops after the episode is saved.
 * Repository tasks run on its dispatcher, except addRecentWatchItem.
 */
package app.player.release

import app.cache.SeriesCategoryCache
import app.repository.AddRecentWatchEpisodeJob
import app.repository.CheckRecentWatchItemExistTask
import app.repository.CheckWatchEpisodeTask
import app.repository.UpdateEpisodeTask
import app.repository.UpdateEpisodeWatchTimeTask
import app.util.UiUtils
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

internal suspend fun releaseSeriesCoroutine(
    isBuffered: Boolean,
    watchTime: Long,
    episodeSeason: EpisodeSeasonModel?,
    playerViewModel: PlayerViewModel,
    flag: Boolean,
    stream: StreamDataModel?
) {
    val repository = playerViewModel.repository
    val nowTime = watchTime
    if (isBuffered) {
        playerViewModel.playingState.value = flag
        return
    }
    if (nowTime <= 100) {
        playerViewModel.playingState.value = flag
        return
    }
    // The flag is set and the cache cleared before the null episodeSeason check, so both happen
    // even when nothing is saved.
    UiUtils.isTvMode = true
    SeriesCategoryCache.cache = null
    if (episodeSeason == null) {
        playerViewModel.playingState.value = flag
        return
    }
    val epId = episodeSeason.id
    val existsEpisode =
        withContext(
            repository.dispatchers.dispatcher,
            CheckWatchEpisodeTask(
                repository,
                epId
            )
        )
    if (existsEpisode) {
        withContext(
            repository.dispatchers.dispatcher,
            UpdateEpisodeWatchTimeTask(repository, epId, nowTime)
        )
    } else {
        // A new episode entry is stamped with nowTime before it is added.
        episodeSeason.watchTime = nowTime
        withContext(
            repository.dispatchers.dispatcher,
            AddRecentWatchEpisodeJob(repository, episodeSeason)
        )
    }


    // By this point the episode time is already stored; only the series entry is skipped.
    if (stream == null) {
        playerViewModel.playingState.value = flag
        return
    }
    // sortOrder holds the episode id and position the season number; a null becomes 0.
    stream.sortOrder = epId ?: 0
    stream.position = episodeSeason.seasonNumber ?: 0

    val streamID = stream.seriesId
    // The lookup uses seriesId and the literal type "series", not the stream's own streamType.
    val exists =
        withContext(
            repository.dispatchers.dispatcher,
            CheckRecentWatchItemExistTask(
                repository,
                streamID, "series"
            )
        )
    // These are the same epId and season values just copied onto the stream.
    if (exists) {
        withContext(
            repository.dispatchers.dispatcher,
            UpdateEpisodeTask(
                repository,
                epId ?: 0,
                episodeSeason.seasonNumber ?: 0,
                streamID
            )
        )
    } else {
        repository.addRecentWatchItem(stream)
    }

    playerViewModel.playingState.value = flag

}
