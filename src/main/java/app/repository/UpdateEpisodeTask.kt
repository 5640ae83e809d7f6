/*
 * Records the current episode and season for a series in the user's recent-watch rows and returns
 * how many rows were updated, or -1 when the database is null or the update throws. The suspend
 * function does the work, and the wrapper below hands it to withContext, turning a null series id
 * into an empty string.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import android.content.ContentValues
import app.database.AppPreferences
import app.util.ErrorReporter

suspend fun updateEpisode(
    repository: AppRepositoryImp,
    id: Int?,
    season: Int,
    series_id: String
): Int {
    val dbHelper = repository.recentWatchDatabase
    // Stores the writable handle in the helper's shared field, which the update then reads; a
    // failure here is outside the try.
    dbHelper.database = dbHelper.writableDatabase
    var result = -1
    try {
        val initialValues = ContentValues().apply {
            // A null id is written as SQL NULL.
            put("episode_id", id)
            put("season", season)
        }
        // Only rows for this series and the preference user id ("-1" if unset) change; for
        // example, two matching rows return 2.
        result = dbHelper.database?.update(
            "table_recent_watches",
            initialValues,
            "series_id=? AND userid=?",
            arrayOf(
                series_id,
                AppPreferences.prefs?.getString(
                    "userId",
                    "-1"
                ) ?: "-1"
            )
        ) ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        ErrorReporter.logError(dbHelper, e.cause.toString())
    } finally {
        // Runs on every path, so the result, including -1 after a failure, is always passed to
        // ErrorReporter.
        ErrorReporter.logError(dbHelper, "Update Episode in Recent watch table result->" + result)
    }
    return result
}

// The same as a block for withContext, as the release coroutines call it
fun UpdateEpisodeTask(repository: AppRepositoryImp, id: Int?, season: Int, series_id: String?): suspend CoroutineScope.() -> Int = { updateEpisode(repository, id, season, series_id.orEmpty()) }
