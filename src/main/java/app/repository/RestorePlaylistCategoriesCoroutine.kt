/*
 * Restores playlist categories from a backup JSON array. Each element is decoded with Gson into a
 * CategoryModel, and elements that fail to decode are dropped. The models that survive are then
 * written either row by row into the parental-control table or in one batch through the stream
 * database, and the table name decides which. A null, empty or wholly undecodable array writes
 * nothing. Database errors on the row-by-row path are printed and reported, not rethrown.
 */
package app.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteFullException
import android.util.Log
import app.util.ErrorReporter
import com.velbevel.devplayer.models.CategoryModel
import com.google.gson.Gson
import org.json.JSONArray

class RestorePlaylistCategoriesCoroutine(
    private val repository: BackUpRepository,
    private val playlistCategories: JSONArray?,
    private val tableName: String,
) {
    suspend operator fun invoke() {
        var finalCategories: ArrayList<CategoryModel>? = null

        // A null or empty array leaves finalCategories null, so the write step below is skipped.
        if (playlistCategories != null && playlistCategories.length() > 0) {
            val gson = Gson()
            Log.i("BackupManager", "Playlist Category->$playlistCategories")
            val parsed = ArrayList<CategoryModel>()
            val length = playlistCategories.length()
            for (i in 0 until length) {
                val jsonObj = playlistCategories.getJSONObject(i)
                // Entries that fail to parse are skipped
                val model = try {
                    gson.fromJson(jsonObj.toString(), CategoryModel::class.java)
                } catch (_: Exception) {
                    null
                }
                if (model != null) parsed.add(model)
            }
            finalCategories = parsed
        }

        val categories = finalCategories
        if (categories != null && categories.isNotEmpty()) {
            // Only this exact table name takes the row-by-row path; any other name sends the
            // models to the playlist_category batch instead.
            if (tableName == "table_parental_control") {
                val handler = repository.parentalControlDatabase
                val db = handler.writableDatabase
                try {
                    for (category in categories) {
                        val cv = ContentValues()
                        cv.put("userid", category.userId)
                        cv.put("category_id", category.categoryId)
                        cv.put("category_type", category.categoryType)
                        cv.put("category_name", category.categoryName)
                        // Each model gets its own insert with no surrounding transaction, and when
                        // db is null nothing is written.
                        db?.insert(tableName, null, cv)
                    }
                } catch (e: SQLiteFullException) {
                    e.printStackTrace()
                    ErrorReporter.report(handler, e.cause.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorReporter.report(handler, e.cause.toString())
                }
            } else {
                repository.streamDatabase.addCategories("playlist_category", categories, true)
            }
        }
    }
}
