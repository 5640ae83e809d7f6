/*
 * Deletes the table_audio_video rows with a matching id; true only when at least one row was
 * removed, false on errors.
 */
package app.repo

class DeleteWatchTimeTask(
    private val repo: AppRepo,
    private val id: String
) {

    fun run(): Boolean {
        val dbHelper = repo.dbHelper
        return try {
            val sd = dbHelper.writableDatabase
            sd.delete("table_audio_video", "id=?", arrayOf(id)) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
