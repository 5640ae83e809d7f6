/*
 * Deletes one playlist category for the current user, first from table_playlist_categories and
 * then from table_playlist_stream. Only the second delete's row count is returned.
 */
package app.repository

import android.database.sqlite.SQLiteDatabase
import app.database.AppPreferences
import app.database.StreamDatabase

class DeletePlaylistAction(private val appRepository: AppRepositoryImp, private val categoryId: String) {
    operator fun invoke(): Int {
        val streamDatabase: StreamDatabase = appRepository.streamDatabase
        // Falls back to "-1" when preferences are unavailable or hold no userId, so both deletes
        // then match only rows stored with that id.
        val userID = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
        val sqLiteDatabase: SQLiteDatabase? = streamDatabase.writableDatabase
        streamDatabase.database = sqLiteDatabase
        var deletedRows: Int = 0
        try {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.delete(
                    "table_playlist_categories",
                    "category_id=? AND userid=?",
                    arrayOf(categoryId, userID)
                )
            }
            // Reads the handle back from the field assigned above. A null handle gives 0, and any
            // exception from either delete also resets the count to 0.
            deletedRows = if (streamDatabase.database != null) (streamDatabase.database as SQLiteDatabase).delete(
                "table_playlist_stream",
                "playlist_category_id=? AND userid=?",
                arrayOf(categoryId, userID)
            ) else 0
        } catch (exception: Exception) {
            exception.printStackTrace()
            deletedRows = 0
        }
        return deletedRows
    }
}
