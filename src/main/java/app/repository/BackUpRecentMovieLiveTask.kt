/*
 * Converts the recent watches fetched with the all filter into a JSON array through JsonHelper,
 * under the key recent_watch_movie.
 */
package app.repository

import app.epg.JsonHelper
import org.json.JSONArray

class BackUpRecentMovieLiveTask(private val repository: BackUpRepository) {

    suspend operator fun invoke(): JSONArray? {
        val list = repository.recentWatchDatabase.getRecentWatches("all")
        return JsonHelper.toJsonArray("recent_watch_movie", list)
    }
}
