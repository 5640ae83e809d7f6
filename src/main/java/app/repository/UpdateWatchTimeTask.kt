/*
 * Updates the watch time of a stream in the current user's recent-watch rows and returns how many
 * rows changed, or -1 if the database is null or the update throws. The wrapper below turns it
 * into a withContext block and maps a null stream id to an empty string.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import android.content.ContentValues
import app.database.AppPreferences
import app.util.ErrorReporter

suspend fun updateWatchTime(
    repository: AppRepositoryImp,
    stream_id: String,
    watch_time: Long
): Int {
    val dbHelper = repository.recentWatchDatabase
    // Opened outside the try, so a failure to get the writable database propagates to the caller
    // instead of returning -1.
    dbHelper.database = dbHelper.writableDatabase
    var result = -1
    try {
        val initialValues = ContentValues().apply {
            put("watchtime", watch_time)
        }
        // Matches on the stream id plus the preference user id ("-1" when unset); for example, one
        // row for that stream returns 1.
        result = dbHelper.database?.update(
            "table_recent_watches",
            initialValues,
            "stream_id=? AND userid=?",
            arrayOf(
                stream_id,
                AppPreferences
                    .prefs
                    ?.getString("userId", "-1") ?: "-1"
            )
        ) ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        ErrorReporter.logError(dbHelper, e.cause.toString())
    } finally {
        // Runs after success or failure and passes the final result to ErrorReporter.
        ErrorReporter.logError(
            dbHelper, "Update recent watch Time in Recent watch table result->" + result
        )
    }
    return result
}

// The same as a block for withContext, as the release coroutines call it
fun UpdateWatchTimeTask(repository: AppRepositoryImp, stream_id: String?, watch_time: Long): suspend CoroutineScope.() -> Int = { updateWatchTime(repository, stream_id.orEmpty(), watch_time) }
