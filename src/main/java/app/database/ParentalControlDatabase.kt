/*
 * Keeps parental-control data in a two-table SQLite store: category entries and a passcode row,
 * each tagged with the current userId from preferences (or "-1" when that is absent). Callers add
 * rows with insertEntry, check them with hasCategory, list them with getCategories and read the
 * passcode with getPassword. The query methods and onUpgrade all assign the shared database field,
 * which resetTables then reuses. Every method catches its own exceptions, prints and reports them,
 * then returns false, an empty list or an empty string instead of throwing.
 */
package app.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.util.ErrorReporter
import com.velbevel.devplayer.models.CategoryModel

class ParentalControlDatabase(context: Context) : SQLiteOpenHelper(context, "parental_controls_databases.db", null, DATABASE_VERSION) {
    /**
     * Holds the last handle set by a query method or by onUpgrade. resetTables works on it, so
     * during an upgrade it acts on the database being upgraded and does not reopen the helper.
     */
    @JvmField
    var database: SQLiteDatabase? = null

    companion object {
        private const val DATABASE_VERSION = 2
        private const val TABLE_PASSCODE = "table_parental_controls_password"
        private const val TABLE_PARENTAL_CONTROL = "table_parental_control"

        // Falls back to the given position when the column name is not found
        @JvmStatic
        fun getStringColumn(column: Int, cursor: Cursor, colName: String): String {
            // getColumnIndex returns -1 for a missing name. For example, a cursor without
            // "category_name" falls back to index 4.
            return cursor.getString(cursor.getColumnIndex(colName).let { if (it > -1) it else column })
        }

        @JvmStatic
        fun readCategory(cursor: Cursor): CategoryModel {
            return CategoryModel().apply {
                // The fallback positions 1 to 4 follow the CREATE TABLE order: id, userid,
                // category_id, category_type, category_name.
                userId = getStringColumn(1, cursor, "userid")
                categoryId = getStringColumn(2, cursor, "category_id")
                categoryType = getStringColumn(3, cursor, "category_type")
                categoryName = getStringColumn(4, cursor, "category_name")
            }
        }
    }

    /**
     * isPassCode chooses both the table and the columns. Columns that are not written stay NULL,
     * such as password_hint in the passcode table.
     */
    fun insertEntry(category: CategoryModel, isPassCode: Boolean): Boolean {
        val db = writableDatabase
        try {
            val values = ContentValues()
            values.put("userid", AppPreferences.prefs?.getString("userId", "-1") ?: "-1")

            if (isPassCode) {
                values.put("password", category.extraInfo)
            } else {
                values.put("category_id", category.categoryId)
                values.put("category_type", category.categoryType)
                values.put("category_name", category.categoryName)
            }

            // insert returns the new row id, or -1 on failure. The ?: -1L also covers a null db,
            // so only a positive id yields true.
            if ((db?.insert(if (isPassCode) TABLE_PASSCODE else TABLE_PARENTAL_CONTROL, null, values) ?: -1L) > 0L) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this,e.cause.toString())
        }
        return false
    }

    /**
     * Counts rows for the current user that match both the type and the id. A null argument
     * becomes the text "null" through toString, so it matches only rows that hold that literal
     * text.
     */
    fun hasCategory(categoryType: String?, categoryId: String?): Boolean {
        database = writableDatabase
        try {
            val query = ("SELECT COUNT(*) FROM " + TABLE_PARENTAL_CONTROL +
                    " WHERE userid=?" +
                    " AND category_type=?" +
                    " AND category_id=?")
            val selectionArgs = arrayOf(
                AppPreferences.prefs?.getString("userId", "-1") ?: "-1",
                categoryType.toString(),
                categoryId.toString()
            )
            if (DatabaseUtils.longForQuery(database, query, selectionArgs) > 0) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this,e.cause.toString())
        }
        return false
    }

    /**
     * Runs on the first open and again from resetTables. IF NOT EXISTS makes a repeated call
     * harmless.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_PARENTAL_CONTROL(id INTEGER PRIMARY KEY,userid TEXT ,category_id TEXT ,category_type TEXT ,category_name TEXT )")
        db?.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_PASSCODE(id INTEGER PRIMARY KEY,userid TEXT ,password TEXT ,password_hint TEXT ,security_question TEXT ,security_answer TEXT )")
    }

    override fun onUpgrade(db: SQLiteDatabase?, i: Int, i1: Int) {
        // Only databases older than version 2 are dropped and rebuilt, which loses every stored
        // category and passcode. Later upgrades change nothing.
        if (i < 2) {
            try {
                database = db
                resetTables()
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(this,e.cause.toString())
            }
        }
    }

    fun resetTables(): Boolean {
        if (database == null) database = writableDatabase
        try {
            // Both tables are dropped before onCreate runs, so the tables come back empty with the
            // current schema.
            database?.execSQL("DROP TABLE IF EXISTS $TABLE_PASSCODE")
            database?.execSQL("DROP TABLE IF EXISTS $TABLE_PARENTAL_CONTROL")
            onCreate(database)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this,e.cause.toString())
        }
        return false
    }

    fun getCategories(str: String?, isHasUserId: Boolean): ArrayList<CategoryModel> {
        val arrayList = ArrayList<CategoryModel>()
        database = writableDatabase
        val selectionArgs: Array<String>?
        val query = if (isHasUserId) {
            selectionArgs = arrayOf(AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
            "SELECT * FROM $TABLE_PARENTAL_CONTROL WHERE userid=?"
        } else {
            when {
                str == "all" -> {
                    selectionArgs = null
                    "SELECT * FROM $TABLE_PARENTAL_CONTROL"
                }
                !str.isNullOrEmpty() -> {
                    selectionArgs = arrayOf(AppPreferences.prefs?.getString("userId", "-1") ?: "-1", str)
                    "SELECT * FROM $TABLE_PARENTAL_CONTROL WHERE userid=? AND category_type=?"
                }
                else -> {
                    selectionArgs = arrayOf(AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
                    "SELECT * FROM $TABLE_PARENTAL_CONTROL WHERE userid=?"
                }
            }
        }
        var cursor: Cursor? = null
        try {
            cursor = database?.rawQuery(query, selectionArgs)
            // moveToFirst is false for an empty result, which skips the loop and leaves the list
            // empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    arrayList.add(ParentalControlDatabase.readCategory(cursor))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this,e.cause.toString())
        } finally {
            // The cursor is closed on both success and failure. Rows read before an exception stay
            // in the returned list.
            cursor?.close()
        }
        return arrayList
    }

    @SuppressLint("Range")
    fun getPassword(): String? {
        database = writableDatabase
        var password = ""
        val str: String? = ""
        val selectionArgs: Array<String>?
        val query = if (str == "all") {
            selectionArgs = null
            "SELECT * FROM $TABLE_PASSCODE"
        } else {
            selectionArgs = arrayOf(AppPreferences.prefs?.getString("userId", "-1") ?: "-1")
            "SELECT * FROM $TABLE_PASSCODE WHERE userid=?"
        }

        var cursor: Cursor? = null
        try {
            cursor = database?.rawQuery(query, selectionArgs)
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is read, even if the user has several passcode rows.
                password = cursor.getString(cursor.getColumnIndex("password"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this,e.cause.toString())
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }

        return password
    }
}
