/*
 * Stores the external player apps the user can choose, one row per package name, in a single
 * table. addPlayer writes a name and a package, hasPackage counts the rows for a package,
 * getExternalPlayers lists them all, and dropTable empties the table by dropping and recreating
 * it. Each method opens its own handle and stores it in the shared database field. Errors are
 * printed and turned into false, an empty or partial list, or no change.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.velbevel.devplayer.models.ExternalPlayerModelClass

class ExternalPlayerDatabase(context: Context?) :
    SQLiteOpenHelper(context, "externalplayerdatabases.db", null, 3) {

    /**
     * packagename is the primary key, so each package can be stored only once.
     */
    val createTableSql = "CREATE TABLE IF NOT EXISTS table_external_player(id INTEGER,appname TEXT,packagename TEXT PRIMARY KEY,appicon TEXT,user_id_referred TEXT)"
    var database: SQLiteDatabase? = null

    fun addPlayer(externalPlayerName: String?, externalPlayerPackage: String?) {
        try {
            database = writableDatabase

            val values = ContentValues()

            values.put("appname", externalPlayerName)
            values.put("packagename", externalPlayerPackage)

            // For a package already stored, insert returns -1 rather than throwing, and the name
            // saved first is kept.
            database?.insert("table_external_player", null, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hasPackage(packageName: String?): Boolean {
        var hasPackage = false
        try {

            val mDb = writableDatabase; database = mDb

            val count =
                DatabaseUtils.longForQuery(
                    mDb,
                    "SELECT COUNT(*) FROM table_external_player WHERE packagename=?",
                    arrayOf(packageName.toString())
                )

            // Any count of one or more gives true; a failed query leaves the answer false.
            if (count.toInt() > 0) {
                hasPackage = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasPackage
    }

    fun getExternalPlayers(): ArrayList<ExternalPlayerModelClass> {

        var cursor: Cursor? = null

        val list = ArrayList<ExternalPlayerModelClass>()

        val selectQuery = "SELECT * FROM table_external_player"

        Log.i("query", "External Player $selectQuery")

        try {
            database = readableDatabase
            cursor = database?.rawQuery(selectQuery, null)

            if (cursor != null && cursor.moveToFirst()) {
                while (true) {
                    val model = ExternalPlayerModelClass()
                    model.appName =
                        cursor.getString(cursor.getColumnIndex("appname"))
                    model.packageName =
                        cursor.getString(cursor.getColumnIndex("packagename"))

                    // Rows with an empty name or an empty package are left out of the list.
                    if (model.appName.isNotEmpty() && model.packageName.isNotEmpty()) {
                        list.add(model)
                    }

                    if (!cursor.moveToNext()) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // the players read so far are returned
        } finally {
            cursor?.close()
        }
        return list
    }

    fun dropTable() {
        try {
            database = writableDatabase
            database?.let {
                it.execSQL("DROP TABLE IF EXISTS table_external_player")
                // onCreate recreates the table empty, so every saved player is lost.
                onCreate(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    /**
     * No upgrade step runs, so moving to version 3 keeps the existing table and its rows.
     */
    override fun onUpgrade(db: SQLiteDatabase, i: Int, i2: Int) {
    }
}
