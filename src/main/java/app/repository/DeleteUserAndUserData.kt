package app.repository

import android.util.Log
import app.util.ErrorReporter

/**
 * Erases a user and everything tied to that user across every per-user store.
 *
 * @param userId the user whose data should be erased
 */
class DeleteUserAndUserData(
    private val repository: LogRepositoryImp,
    private val userId: String
) {
    suspend fun execute(): Boolean {
        var status = false

        val multiUserDB = repository.multiUserDb
        try {
            multiUserDB.database = multiUserDB.writableDatabase
            multiUserDB.database?.delete(
                "multi_users",
                "userid=?",
                arrayOf(userId)
            )
        } catch (e: Exception) {
            Log.e("MultiUserDatabase", "removeProfile()->$e")
            ErrorReporter.logError(multiUserDB, e.cause.toString())
        }

        repository.recentDatabase.deleteRecentWatch("all", userId)

        val streamDB = repository.streamDatabase
        try {
            streamDB.database = streamDB.writableDatabase

            //User Data
            streamDB.database?.delete("table_favorite", "userid = ?", arrayOf(userId))
            streamDB.database?.delete("table_playlist_categories", "userid = ?", arrayOf(userId))
            val delete = streamDB.database?.delete("table_playlist_stream", "userid = ?", arrayOf(userId)) ?: 0
            // the result reflects only the playlist stream rows
            status = delete > 0
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(streamDB, e.cause.toString())
        }

        return status
    }
}
