/*
 * Writes one media file's details as a new row in table_audio_video and reports whether the insert
 * succeeded.
 */
package app.repo

import android.content.ContentValues
import android.util.Log
import com.velbevel.ndplayer.models.FileModel

class AddAudioVideoTask(
    private val repo: AppRepo,
    private val file: FileModel
) {
    fun run(): Boolean {
        val dbHelper = repo.dbHelper
        return try {
            val sd = dbHelper.writableDatabase
            val values = ContentValues().apply {
                put("id", file.id)
                put("name", file.name)
                put("duration", file.duration)
                put("path", file.path)
                put("type", file.type)
                put("watchtime", file.watchTime)
                put("foldername", file.folderName)
            }

            // insert returns the new row id, or -1 on error, so only a positive id counts as
            // success.
            sd.insert("table_audio_video", null, values) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("VideoDatabase", "exception$e")
            // Database errors are logged and turned into false instead of being thrown.
            false
        }
    }
}
