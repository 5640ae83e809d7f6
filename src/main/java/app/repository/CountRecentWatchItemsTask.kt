/*
 * Counts the recent-watch rows for the current user and one stream type, and returns 0 when the
 * query throws or yields no cursor.
 */
package app.repository

import android.database.Cursor
import app.database.AppPreferences
import app.util.ErrorReporter

suspend fun countRecentWatchItems(
    repository: AppRepositoryImp,
    streamType: String
): Int {
    val dbHelper = repository.recentWatchDatabase
    // Runs outside the try, so a failure to open the writable database reaches the caller instead
    // of returning 0.
    dbHelper.database = dbHelper.writableDatabase
    val countQuery = "SELECT *FROM table_recent_watches" +
            " WHERE userid=?" +
            " AND stream_type=?"
    // The user id comes from preferences and falls back to "-1" when it is unset or preferences
    // are missing.
    val queryArgs = arrayOf(
        AppPreferences
            .prefs
            ?.getString("userId", "-1") ?: "-1",
        streamType
    )
    var cursor: Cursor? = null
    return try {
        cursor = dbHelper.database?.rawQuery(countQuery, queryArgs)
        cursor?.moveToFirst()
        // The count is the number of matching rows; for example, three rows for user "7" with
        // stream type "movie" give 3.
        cursor?.count ?: 0
    } catch (e: Exception) {
        e.printStackTrace()
        ErrorReporter.logError(dbHelper, e.cause.toString())
        0
    } finally {
        // Closes the cursor on every path, including after an exception.
        cursor?.close()
    }
}
