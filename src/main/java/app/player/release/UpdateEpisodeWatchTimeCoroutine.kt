package app.player.release

import app.repository.UpdateEpisodeWatchTimeTask
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.withContext

suspend fun updateEpisodeWatchTimeCoroutine(
    playerViewModel: PlayerViewModel,
    episodeID: Int?,
    nowTime: Long
) {

    val repository = playerViewModel.repository
    withContext(
        repository.dispatchers.dispatcher,
        UpdateEpisodeWatchTimeTask(repository, episodeID, nowTime)
    )
}
