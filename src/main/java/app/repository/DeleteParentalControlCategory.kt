/*
 * Removes the current user's entry for one category id from table_parental_control and returns
 * true only when a row was deleted. Exceptions are printed, passed to ErrorReporter and leave the
 * result false.
 */
package app.repository

import app.database.AppPreferences
import app.util.ErrorReporter

class DeleteParentalControlCategory(
    private val repository: AppRepositoryImp,
    private val categoryId: String
) {
    suspend fun execute(): Boolean {
        var status = false

        val parentalDB = repository.parentDatabase
        try {
            parentalDB.database = parentalDB.writableDatabase

            // The user id comes from preferences, with "-1" used when the key or the preferences
            // are absent.
            val delete = (parentalDB.database?.delete(
                "table_parental_control",
                "category_id=? AND userid=?",
                arrayOf(
                    categoryId,
                    AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
                )
            )
                ?: 0)
            status = delete > 0
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.logError(parentalDB, e.cause.toString())
        }

        return status
    }
}
