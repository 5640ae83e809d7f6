/*
 * Looks up one multi-user record by user id with a parameterised raw query. It returns the first
 * matching row, decoded by MultiUserDatabase.readUser, or null when nothing matches or the query
 * fails.
 */
package app.repository

import android.database.Cursor
import android.util.Log
import app.database.MultiUserDatabase
import app.util.ErrorReporter
import com.velbevel.devplayer.models.MultiUserDBModel

class GetUser(
    private val repository: LogRepositoryImp,
    private val userId: String
) {
    suspend fun execute(): MultiUserDBModel? {
        val multiUserDB = repository.multiUserDb
        var user: MultiUserDBModel? = null
        var cursor: Cursor? = null
        val database = multiUserDB.writableDatabase
        val query = "SELECT *FROM multi_users WHERE userid=?"
        Log.i("query", "MultiUser $query")
        try {
            cursor = database?.rawQuery(query, arrayOf(userId))
            // On an empty cursor moveToFirst returns false, so an unknown id leaves user null.
            if (cursor != null && cursor.moveToFirst()) {
                user = MultiUserDatabase.readUser(cursor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(multiUserDB, e.cause.toString())
        } finally {
            // Closing in finally releases the cursor even when the query or readUser throws.
            cursor?.close()
        }
        return user
    }
}
