package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper

class EpgDatabase(context: Context) :
    SQLiteOpenHelper(context, "epgdatabase.db", null, 1) {

    val createTableSql = "CREATE TABLE IF NOT EXISTS epg(id_epg_auto INTEGER PRIMARY KEY,title TEXT,start TEXT,stop TEXT,description TEXT,channel_id TEXT)"

    var database: SQLiteDatabase? = null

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

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    override fun onUpgrade(db: SQLiteDatabase, i: Int, i2: Int) {
    }

}
