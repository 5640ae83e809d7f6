/*
 * Builds a SQL string from the requested category type and optional sub-id, reads the matching
 * rows from the stream database inside a transaction, and maps each row to a CategoryModel. For
 * live, movie and series types, a non-empty list is then passed through filterHiddenCategories.
 * Errors are printed and sent to ErrorReporter rather than thrown. The finally block closes the
 * cursor and ends the transaction on every path.
 */
package app.repository

import android.database.Cursor
import android.util.Log
import app.database.AppPreferences
import app.util.ErrorReporter
import com.velbevel.devplayer.models.CategoryModel

/**
 * get categories of data
 */
suspend fun AppRepositoryImp.getCategoryQuery(categoryType: String, uniqueSubCatId: String?): ArrayList<CategoryModel>? {
    // The list starts empty, so callers get an empty list when nothing matches, and a partly
    // filled one if an exception stops the row loop.
    var categoryList: ArrayList<CategoryModel>? = ArrayList()
    var cursor: Cursor? = null
    try {
        streamDatabase.run {
            database = this.writableDatabase
            database?.beginTransaction()
            // For example, ("playlist", "series") selects the current user's rows with
            // category_type 'series', and ("playlist", null) selects all of that user's rows.
            // "tv_archive" selects the 'live' rows of table_categories, and any other type, such
            // as "movie_category", selects the rows whose category_type equals it.
            val query = when (categoryType) {
                "playlist",
                "playlist_category" -> {
                    when (uniqueSubCatId) {

                        "all" -> {
                            "SELECT * FROM table_playlist_categories"
                        }

                        "live", "series", "movie" -> {
                            // The user id falls back to "-1" when preferences are not loaded or
                            // hold no userId.
                            val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
                            "SELECT * FROM table_playlist_categories WHERE userid='${userId}' AND category_type='$uniqueSubCatId'"
                        }

                        else -> {
                            val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
                            "SELECT * FROM table_playlist_categories WHERE userid='${userId}'"
                        }
                    }
                }

                "tv_archive",
                "tv_archive_category" -> {
                    "SELECT * FROM table_categories WHERE category_type ='live'"
                }

                else -> {
                    "SELECT * FROM table_categories WHERE category_type ='${categoryType}'"

                }
            }
            Log.i("query", "$categoryType ${query}")
            cursor = database?.rawQuery(query, null)
            if (cursor != null && cursor!!.moveToFirst()) {
                do {
                    val category = CategoryModel()
                    // userid is read only for the playlist types, whose query targets
                    // table_playlist_categories.
                    if (categoryType == "playlist" || categoryType == "playlist_category") {
                        category.userId = cursor!!.getString(cursor!!.getColumnIndex("userid"))
                    }
                    category.categoryType = cursor?.getString(cursor!!.getColumnIndex("category_type"))
                    category.categoryId = cursor?.getString(cursor!!.getColumnIndex("category_id"))
                    category.categoryName = cursor?.getString(cursor!!.getColumnIndex("category_name"))
                    categoryList!!.add(category)
                } while (cursor!!.moveToNext())
            }
            streamDatabase.database?.setTransactionSuccessful()

            // tv_archive and playlist types skip this step and return the rows exactly as read.
            when (categoryType) {
                "movie_category",
                "series",
                "live_category",
                "live",
                "movie",
                "series_category",
                -> {
                    // if you have some items in list then start with filter hidden category
                    if (categoryList!!.isNotEmpty()) {
                        categoryList = filterHiddenCategories(categoryType, categoryList)
                    }
                }
            }

        }

    } catch (ise: IllegalStateException) {
        ise.printStackTrace()
        // The exception's cause may be null, in which case the reported text is the string "null".
        ErrorReporter.reportError(
            streamDatabase,
            ise.cause.toString()
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
        ErrorReporter.reportError(
            streamDatabase,
            exception.cause.toString()
        )
    } finally {
        cursor?.close()
        streamDatabase.endTransactionSafely()
    }
    return categoryList
}
