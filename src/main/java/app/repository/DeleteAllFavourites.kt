/*
 * Deletes every row of the given stream type that belongs to the current user, from the table
 * QueryBuilder maps from type. It returns true when at least one row was removed; any exception is
 * printed and passed to ErrorReporter, and the result stays false.
 */
package app.repository

import app.database.AppPreferences
import app.database.QueryBuilder
import app.util.ErrorReporter

class DeleteAllFavourites(
    private val repository: AppRepositoryImp,
    private val streamType: String,
    private val type: String
) {
    suspend fun execute(): Boolean {
        var status = false

        val streamDB = repository.streamDatabase
        try {
            // The writable handle is stored on streamDB before the delete runs through it.
            streamDB.database = streamDB.writableDatabase

            //User Data
            val finalResult = streamDB.database?.delete(
                QueryBuilder.getTableName(type),
                "stream_type=? AND userid=?",
                arrayOf(
                    streamType,
                    AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
                )
            ) ?: 0

            // Zero deleted rows, including a null database, yields false.
            status = finalResult > 0
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(streamDB, e.cause.toString())
        }

        return status
    }
}
