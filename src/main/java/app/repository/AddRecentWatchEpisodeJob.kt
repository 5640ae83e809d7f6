/*
 * Wraps one recent-watch insert as a suspend function of a CoroutineScope, so callers can invoke
 * it directly or through run; the scope is not used.
 */
package app.repository

import app.database.AppPreferences
import kotlinx.coroutines.CoroutineScope
import com.velbevel.devplayer.models.EpisodeSeasonModel

/**
 * Coroutine job that adds an episode to the recent watch database.
 */
internal class AddRecentWatchEpisodeJob(
    private val repository: AppRepositoryImp,
    private val episode: EpisodeSeasonModel
) : suspend (CoroutineScope) -> Long {

  override suspend fun invoke(scope: CoroutineScope) = run()

  /**
   * The user id comes from preferences, falling back to "-1" when preferences are unavailable or
   * hold no userId.
   */
  suspend fun run(): Long =
      repository.recentWatchDatabase.addRecentWatchEpisodeData(
          episode,
          AppPreferences.getPrefs()?.getString("userId", "-1") ?: "-1"
      )
}
