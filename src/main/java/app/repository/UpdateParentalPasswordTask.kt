/*
 * Replaces the parental-control password for the current user and reports whether at least one row
 * changed.
 */
package app.repository

import android.content.ContentValues
import app.database.AppPreferences
import app.util.ErrorReporter

suspend fun updateParentalPassword(
    repository: AppRepositoryImp,
    password: String
): Boolean {
    val dbHelper = repository.parentDatabase
    var result = -1
    return try {
        dbHelper.database = dbHelper.writableDatabase
        val initialValues = ContentValues().apply {
            put("password", password)
        }
        // The user id falls back to "-1" when preferences hold none.
        result = dbHelper.database?.update(
            "table_parental_controls_password",
            initialValues,
            "userid=?",
            arrayOf(
                AppPreferences
                    .prefs?.getString(
                        "userId", "-1"
                    ) ?: "-1"
            )
        ) ?: -1
        // Zero matching rows, for example when this user has no password row yet, gives false.
        result > 0
    } catch (e: Exception) {
        e.printStackTrace()
        ErrorReporter.logError(dbHelper, e.cause.toString())
        // Exceptions are reported and also give false.
        false
    }
}
