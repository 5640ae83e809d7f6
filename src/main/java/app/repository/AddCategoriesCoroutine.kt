/*
 * Replaces the stored categories of one stream type: it deletes that type's rows from
 * table_categories and then passes the new list and the lock flag to the stream database's
 * addCategories, returning its result.
 */
package app.repository

import app.util.ErrorReporter
import com.velbevel.devplayer.models.CategoryModel

class AddCategoriesCoroutine(
    private val repository: AppRepositoryImp,
    private val streamType: String,
    private val streamCategories: ArrayList<CategoryModel>,
    private val isLock: Boolean
) {
    operator fun invoke(): Any? {
        val streamDatabase = repository.streamDatabase
        // If the delete throws, the exception is only reported and addCategories still runs.
        try {
            val writableDatabase = streamDatabase.writableDatabase
            streamDatabase.database = writableDatabase
            writableDatabase?.delete("table_categories", "category_type=?", arrayOf(streamType))
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(streamDatabase, "${e.cause}")
        }
        return repository.streamDatabase.addCategories(streamType, streamCategories, isLock)
    }
}
