/*
 * Rebuilds MultiUserDBModel objects from a JSON array of saved users and inserts them into
 * multi_users, returning whether the restore succeeded. Only keys present in each JSON object are
 * copied, so missing ones stay at the model's defaults. A null or empty array returns false
 * without touching the database. Database failures also return false, and general errors are sent
 * to ErrorReporter as well.
 */
package app.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteFullException
import app.util.ErrorReporter
import com.velbevel.devplayer.models.MultiUserDBModel
import org.json.JSONArray

/**
 * restore multi user
 */
suspend fun BackUpRepository.restoreMultiUserJob(obj: JSONArray?): Boolean {
    var result = false
    val userList = obj?.let {
        if (it.length() > 0) {
            val list = ArrayList<MultiUserDBModel?>()
            for (i in 0 until it.length()) {
                val itemData = it.getJSONObject(i)
                try {
                    val model = MultiUserDBModel()
                    if (itemData.has("userid")) {
                        model.userid = itemData.getString("userid")
                    }
                    if (itemData.has("name")) {
                        model.name = itemData.getString("name")
                    }
                    if (itemData.has("type")) {
                        model.type = itemData.getString("type")
                    }
                    if (itemData.has("username")) {
                        // The JSON keys username, password and url go into p1, p2 and p3, and are
                        // written back under the same column names below.
                        model.p1 = itemData.getString("username")
                    }
                    if (itemData.has("password")) {
                        model.p2 = itemData.getString("password")
                    }
                    if (itemData.has("url")) {
                        model.p3 = itemData.getString("url")
                    }
                    list.add(model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            list
        } else {
            null
        }
    }
    if (!userList.isNullOrEmpty()) {
        try {
            multiUserDataBase.database = multiUserDataBase.writableDatabase
            // One ContentValues is reused for every row, and all six keys are put on each pass, so
            // no value carries over from the previous user.
            val contentValues = ContentValues()
            var row: Long = -1
            for (item in userList) {
                contentValues.put("username", item?.p1)
                contentValues.put("password", item?.p2)
                contentValues.put("url", item?.p3)
                contentValues.put("name", item?.name)
                contentValues.put("type", item?.type)
                contentValues.put("userid", item?.userid)
                // insert returns the new row id, or -1 on failure, and a null database gives 0.
                // Since row keeps only the last value, either outcome on the final item makes the
                // result false even if earlier inserts succeeded.
                row = multiUserDataBase.database?.insert("multi_users", null, contentValues) ?: 0L
            }
            result = row > 0
        } catch (ignored: SQLiteFullException) {
            ignored.printStackTrace()
            return false
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            ErrorReporter.reportError(multiUserDataBase, ignored.cause.toString())
            return false
        }
    }
    return result
}
