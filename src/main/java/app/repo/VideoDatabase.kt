package app.repo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * Watch positions of the local media player: one row of table_audio_video per file that was
 * left before its end (AddAudioVideoTask writes, DeleteWatchTimeTask removes it).
 */
class VideoDatabase(context: Context) : SQLiteOpenHelper(context, "VideoDatabase.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS table_audio_video(id TEXT PRIMARY KEY,name TEXT,duration TEXT," +
                "path TEXT,type TEXT,watchtime INTEGER,foldername TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS table_audio_video")
        onCreate(db)
    }

    /** True when a watch position is stored for the file [id]. */
    fun checkWatchVideo(id: String?): Boolean {
        if (id.isNullOrEmpty()) return false
        return try {
            readableDatabase.rawQuery(
                "SELECT watchtime FROM table_audio_video WHERE id=? LIMIT 1", arrayOf(id)
            ).use { cursor -> cursor.moveToFirst() && cursor.getLong(0) > 0 }
        } catch (e: Exception) {
            Log.e("VideoDatabase", "exception$e")
            false
        }
    }

    // The player's name for [checkWatchVideo]
    fun hasSavedPosition(id: String?): Boolean = checkWatchVideo(id)
}
