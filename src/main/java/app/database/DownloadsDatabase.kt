/*
 * Keeps a local record of downloaded files in one SQLite table keyed by stream id. Each row holds
 * the file path, the title and the current user id from preferences. addDownload writes rows and
 * getDownload reads one back. existsOnDisk combines that lookup with a file-system check and
 * deletes the row when its file has gone. Errors are printed and passed to ErrorReporter rather
 * than thrown, so callers see null, false or nothing instead of an exception.
 */
package app.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velbevel.ndplayer.models.FileModel
import app.util.ErrorReporter
import java.io.File

class DownloadsDatabase(context: Context?) : SQLiteOpenHelper(context, "downloads_databases.db", null, 2) {

    companion object {
        var instance: DownloadsDatabase? = null
    }

    /**
     * Holds the handle last opened by existsOnDisk or onUpgrade; the other methods open a local
     * handle instead.
     */
    var database: SQLiteDatabase? = null

    fun addDownload(filePath: String, streamId: String?, title: String?) {

        val mSQLiteDatabase: SQLiteDatabase? = writableDatabase

        try {
            val values = ContentValues()

            values.put("stream_id", streamId)
            // Falls back to "-1" both when prefs is null and when no userId has been saved.
            values.put("userid", AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
            values.put("path", filePath)
            values.put("title", title)

            // stream_id is the primary key, so for an id already stored insert returns -1 rather
            // than throwing, and the existing row is kept.
            mSQLiteDatabase?.insert("table_downloads", null, values)

        } catch (e: Exception) {
            e.printStackTrace()

            ErrorReporter.report(this, e.cause.toString())
        }

    }

    fun existsOnDisk(streamId: String?): Boolean {

        val model = getDownload(streamId)

        // With no stored row the method returns false without checking the disk.
        model?.let { fileModel ->

            val file = File(fileModel.path)

            // A missing file deletes its row, so the next getDownload for this id returns null.
            if (!file.exists()) {

                try {

                    database = writableDatabase

                    database?.delete("table_downloads", "stream_id=?", arrayOf(streamId.toString()))


                } catch (e: Exception) {
                    e.printStackTrace()

                    ErrorReporter.report(this, e.cause.toString())
                }

                return false
            }

            return true

        }

        return false
    }

    @SuppressLint("Range")
    fun getDownload(streamId: String?): FileModel? {

        var cursor: Cursor? = null
        var fileModel: FileModel? = null

        val mSQLiteDatabase = writableDatabase

        val selectQuery = "SELECT * FROM table_downloads WHERE stream_id=?"

        try {

            // A null streamId is bound as the text "null", because Kotlin's toString on null gives
            // that string.
            cursor = mSQLiteDatabase?.rawQuery(selectQuery, arrayOf(streamId.toString()))

            // stream_id is unique, so at most one row matches and only the first is read.
            if (cursor != null && cursor.moveToFirst()) {

                val model = FileModel()
                fileModel = model
                model.id = cursor.getString(cursor.getColumnIndex("stream_id"))
                model.path = cursor.getString(cursor.getColumnIndex("path"))
                model.name = cursor.getString(cursor.getColumnIndex("title"))
            }

        } catch (e: Exception) {
            e.printStackTrace()

            ErrorReporter.report(this, e.cause.toString())
        } finally {
            cursor?.close()
        }

        return fileModel
    }

    override fun onCreate(store_databases: SQLiteDatabase?) {

        store_databases?.execSQL("CREATE TABLE IF NOT EXISTS table_downloads ( stream_id NOT NULL PRIMARY KEY , userid TEXT , path TEXT , title TEXT )")

    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Any database older than version 2 loses all its download rows, because the table is
        // dropped and rebuilt empty through onCreate.
        if (oldVersion < 2) {

            try {

                database = db

                if (database == null) {
                    database = this.writableDatabase
                }

                try {
                    database?.let { current ->
                        current.execSQL("DROP TABLE IF EXISTS table_downloads")
                        onCreate(current)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorReporter.report(this, e.cause.toString())
                }

            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(this, e.cause.toString())
            }

        }
    }

}
