/*
 * Sets the watch time of one episode for the current user in the series recent-watch table and
 * returns the updated-row count. It returns -1 when the database is null or any exception occurs,
 * and the wrapper below exposes it as a withContext block.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import android.content.ContentValues
import app.database.AppPreferences
import app.util.ErrorReporter

suspend fun updateEpisodeWatchTime(
    repository: AppRepositoryImp,
    id: Int?,
    watch_time: Long
): Int {
    val dbHelper = repository.recentWatchDatabase
    try {
        dbHelper.database = dbHelper.writableDatabase
        val initialValues = ContentValues().apply {
            put("watchtime", watch_time)
        }
        // Returns from inside the try; id.toString() turns a null id into the text "null", and the
        // user id falls back to "-1".
        return dbHelper.database?.update(
            "table_series_recent_watch",
            initialValues,
            "episode_id=? AND userid=?",
            arrayOf(
                id.toString(),
                AppPreferences
                    .prefs
                    ?.getString("userId", "-1") ?: "-1"
            )
        ) ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        ErrorReporter.logError(dbHelper, e.cause.toString())
    }
    // Reached only when the update threw.
    return -1
}

// The same as a block for withContext, as the release coroutines call it
fun UpdateEpisodeWatchTimeTask(repository: AppRepositoryImp, id: Int?, watch_time: Long): suspend CoroutineScope.() -> Int = { updateEpisodeWatchTime(repository, id, watch_time) }
