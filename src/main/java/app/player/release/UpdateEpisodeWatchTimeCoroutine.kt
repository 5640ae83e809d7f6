/*
 * Writes an episode's watch time on the repository dispatcher and suspends the caller until it
 * finishes.
 */
package app.player.release

import app.repository.updateEpisodeWatchTime
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

suspend fun updateEpisodeWatchTimeCoroutine(
    playerViewModel: PlayerViewModel,
    episodeID: Int?,
    nowTime: Long
) {

    val repository = playerViewModel.repository
    withContext(
        repository.dispatchers.dispatcher
    ) {
        // A null episodeID is passed on unchanged.
        updateEpisodeWatchTime(repository, episodeID, nowTime)
    }
}
