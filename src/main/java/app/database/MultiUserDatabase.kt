/*
 * Keeps saved user profiles in one multi_users table keyed by a generated userid. addUser makes a
 * fresh userid on every call. userExists and getUserId match a profile on all five other stored
 * fields, which lets callers detect or find an existing profile. updateProfile rewrites those five
 * fields by userid, readUser turns the cursor's current row into a model, and generateId builds
 * the ids. getAllUsers reads every row inside a transaction. Upgrading from below version 3 drops
 * all profiles and calls logout.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.util.logout
import com.velbevel.devplayer.models.MultiUserDBModel
import app.util.ErrorReporter
import java.util.Random
import java.util.UUID
import java.util.regex.Pattern

class MultiUserDatabase(val context: Context?) :
    SQLiteOpenHelper(context, "MultiUsers.db", null, 3) {

    val createTableSql = "CREATE TABLE IF NOT EXISTS multi_users(auto_id INTEGER ,name TEXT,username TEXT,password TEXT,type TEXT,image TEXT,userid TEXT PRIMARY KEY,url TEXT)"
    /**
     * Each method that uses this field overwrites it with writableDatabase; getAllUsers keeps its
     * handle in a local variable instead.
     */
    var database: SQLiteDatabase? = null

    fun addUser(multiUserDBModel: MultiUserDBModel): Boolean {

        try {

            database = writableDatabase

            val contentValties = ContentValues()

            // Each call makes a new id, so adding the same profile twice stores two rows with
            // different ids.
            val userID = generateId()

            contentValties.put("userid", userID)
            contentValties.put("username", multiUserDBModel.p1)
            contentValties.put("password", multiUserDBModel.p2)
            contentValties.put("url", multiUserDBModel.p3)
            contentValties.put("name", multiUserDBModel.name)
            contentValties.put("type", multiUserDBModel.type)

            val insertCount = database?.insert("multi_users", null, contentValties)

            // insert returns the new row id, or -1 on failure, so only a real row gives true. A
            // null handle counts as 0 and gives false.
            if ((insertCount ?: 0L) > 0L) {
                return true
            }
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()

            ErrorReporter.report(this, e.cause.toString())
        }

        return false
    }

    fun userExists(device: MultiUserDBModel): Boolean {

        val selectQuery =
            "SELECT  * FROM multi_users WHERE username =? AND name =? AND password =? AND url =? AND type =?"

        Log.i("query", " $selectQuery")

        var cursor: Cursor? = null

        try {

            database = writableDatabase

            database?.let {
                // The values are bound in the same order as the placeholders in selectQuery, which
                // differs from the order used in getUserId.
                cursor = it.rawQuery(
                    selectQuery,
                    arrayOf(device.p1, device.name, device.p2, device.p3, device.type.toString())
                )
            }

            // Any matching row counts; the rows themselves are never read.
            val count = cursor?.count ?: 0

            if (count > 0) {
                return true
            }

        } catch (e: SQLException) {
            e.printStackTrace()

            ErrorReporter.report(this, e.cause.toString())
        } finally {
            cursor?.close()
        }

        return false
    }

    fun getAllUsers(): ArrayList<MultiUserDBModel> {

        val multiUserDBModelList = ArrayList<MultiUserDBModel>()

        val selectQuery = "SELECT *FROM multi_users"

        val mDb: SQLiteDatabase? = writableDatabase

        // The read runs in a transaction, so setTransactionSuccessful below is reached only when
        // every row was read. The finally block always ends the transaction.
        mDb?.beginTransaction()

        Log.i("query", "MultiUser $selectQuery")

        var cursor: Cursor? = null

        try {

            cursor = mDb?.rawQuery(selectQuery, null)

            if (cursor != null && cursor.moveToFirst()) {
                while (true) {
                    // readUser reads whichever row the cursor sits on, so it must follow
                    // moveToFirst or moveToNext.
                    val multiUserDBModel = readUser(cursor)
                    multiUserDBModelList.add(multiUserDBModel)
                    if (!cursor.moveToNext()) {
                        break
                    }
                }
            }

            mDb?.setTransactionSuccessful()

        } catch (e: SQLiteFullException) {
            e.printStackTrace()

            ErrorReporter.report(this, e.cause.toString())
        } catch (e: Exception) {
            e.printStackTrace()

            ErrorReporter.report(this, e.cause.toString())
        } finally {

            cursor?.close()

            mDb?.endTransaction()
        }

        return multiUserDBModelList
    }

    fun getUserId(device: MultiUserDBModel): String {

        var cursor: Cursor? = null

        var userID = "-1"

        // LIMIT 1 means the loop below runs at most once, so the result is the first match's
        // userid.
        val selectQuery =
            "SELECT  * FROM multi_users WHERE " + " name =? AND username =? AND password =? AND url =? AND type =?" + " LIMIT 1"

        Log.i("query", " $selectQuery")

        try {

            database = writableDatabase

            cursor = database?.rawQuery(
                selectQuery,
                arrayOf(device.name, device.p1, device.p2, device.p3, device.type.toString())
            )

            if (cursor != null && cursor.moveToFirst()) {
                while (true) {
                    userID = cursor.getString(cursor.getColumnIndex("userid"))

                    if (!cursor.moveToNext()) {
                        break
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // "-1" is returned both when nothing matches and when the query fails, so callers
            // cannot tell these two cases apart.
            return "-1"
        } finally {
            cursor?.close()
        }
        return userID
    }

    fun updateProfile(model: MultiUserDBModel): Boolean {
        try {
            database = writableDatabase
            val values = ContentValues()
            values.put("name", model.name)
            values.put("username", model.p1)
            values.put("password", model.p2)
            values.put("url", model.p3)
            values.put("type", model.type)
            // The row is found by userid, which is itself left unchanged; true means at least one
            // row was updated.
            val count = database?.update("multi_users", values, "userid=?", arrayOf(model.userid.toString())) ?: 0
            return count > 0
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        }
        return false
    }

    fun dropTable() {
        try {
            database = writableDatabase
            database?.let {
                it.execSQL("DROP TABLE IF EXISTS multi_users")
                onCreate(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(this, e.cause.toString())
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    override fun onUpgrade(db: SQLiteDatabase, i: Int, i2: Int) {
        // Databases below version 3 lose every profile, because the table is rebuilt empty and
        // then logout is called with the context.
        if (i < 3) {
            try {
                db.execSQL("DROP TABLE IF EXISTS multi_users")

                onCreate(db)

                logout(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Generates a random user id with the dashes removed.
         */
        fun generateId(): String {
            // A UUID string has 36 characters including four dashes, and nextInt(100) appends a
            // number from 0 to 99. After the dashes are removed the id is 32 hex characters plus
            // one or two digits, for example 33 characters when 7 is drawn.
            val id = UUID.randomUUID().toString() + Random().nextInt(100)
            return if (id.contains("-")) id.replace(Pattern.compile("-").toRegex(), "") else ""
        }

        /**
         * Reads the user stored in the cursor's current row.
         */
        fun readUser(cursor: Cursor): MultiUserDBModel {
            val multiUserDBModel = MultiUserDBModel()

            // Columns are read by name, so the cursor must come from a query that selects all six,
            // such as SELECT * on multi_users.
            multiUserDBModel.name = cursor.getString(cursor.getColumnIndex("name"))
            multiUserDBModel.p1 = cursor.getString(cursor.getColumnIndex("username"))
            multiUserDBModel.p2 = cursor.getString(cursor.getColumnIndex("password"))
            multiUserDBModel.type = cursor.getString(cursor.getColumnIndex("type"))
            multiUserDBModel.userid = cursor.getString(cursor.getColumnIndex("userid"))
            multiUserDBModel.p3 = cursor.getString(cursor.getColumnIndex("url"))

            return multiUserDBModel
        }
    }

}
