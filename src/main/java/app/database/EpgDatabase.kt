/*
 * Reads a stored programme guide back from a single epg table, with one row per programme holding
 * its title, start and stop text, description and channel id. getEpgListings sets the shared
 * database field from readableDatabase. endTransactionSafely later ends any transaction still open
 * on that same field and swallows every error it meets.
 */
package app.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import app.model.EpgProgramme
import app.util.ErrorReporter

class EpgDatabase(context: Context) :
    SQLiteOpenHelper(context, "epgdatabase.db", null, 1) {

    /**
     * id_epg_auto is an INTEGER PRIMARY KEY, so SQLite fills it from the row id when an insert
     * leaves it out.
     */
    val createTableSql = "CREATE TABLE IF NOT EXISTS epg(id_epg_auto INTEGER PRIMARY KEY,title TEXT,start TEXT,stop TEXT,description TEXT,channel_id TEXT)"

    var database: SQLiteDatabase? = null

    fun safeEndTransaction() = endTransactionSafely()

    fun reportToCrashlytics(message: String?) = ErrorReporter.report(this, message)

    /**
     * Acts only on the handle stored in database, so it does nothing until some method has set it.
     * Errors, including OutOfMemoryError, are printed and dropped.
     */
    fun endTransactionSafely() {
        try {
            if (database?.inTransaction() == true) {
                database?.endTransaction()
            }
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
        } catch (e: SQLiteDatabaseLockedException) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The stored guide of one channel (XMLTV import), in the order it was saved. */
    fun getEpgListings(channelId: String): ArrayList<EpgProgramme> {
        val list = ArrayList<EpgProgramme>()
        var cursor: Cursor? = null
        try {
            database = readableDatabase
            cursor = database?.rawQuery("SELECT * FROM epg WHERE channel_id=?", arrayOf(channelId))
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val programme = EpgProgramme()
                    // getColumnIndexOrThrow throws for a missing column, and the catch below then
                    // returns the programmes read before that row.
                    programme.title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                    programme.start = cursor.getString(cursor.getColumnIndexOrThrow("start"))
                    programme.stop = cursor.getString(cursor.getColumnIndexOrThrow("stop"))
                    programme.description = cursor.getString(cursor.getColumnIndexOrThrow("description"))
                    programme.channel = cursor.getString(cursor.getColumnIndexOrThrow("channel_id"))
                    list.add(programme)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        } finally {
            cursor?.close()
        }
        return list
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    /**
     * The schema is still version 1, so there is no upgrade step.
     */
    override fun onUpgrade(db: SQLiteDatabase, i: Int, i2: Int) {
    }

}
