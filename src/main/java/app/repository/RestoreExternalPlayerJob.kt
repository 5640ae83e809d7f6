/*
 * Parses a JSON array of backed-up external players with Gson and inserts each valid entry into
 * table_external_player. A null or empty array, or one where no element parses, leaves the
 * database untouched.
 */
package app.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteFullException
import android.util.Log
import com.google.gson.Gson
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import org.json.JSONArray

/**
 * restore external player
 */
suspend fun BackUpRepository.restoreExternalPlayerJob(objList: JSONArray?) {
    val flaggedArray = objList?.let {
        if (it.length() > 0) {
            val gson = Gson()
            Log.i("BackupManager", "ExternalPlayer->$objList")
            val modelList = ArrayList<ExternalPlayerModelClass>()
            for (i in 0 until it.length()) {
                val obj = it.getJSONObject(i)
                // A parse failure skips only that element, and the rest of the array is still
                // read.
                try {
                    val mModel = gson.fromJson(obj.toString(), ExternalPlayerModelClass::class.java) as ExternalPlayerModelClass?
                    if (mModel != null) {
                        modelList.add(mModel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            modelList
        } else {
            null
        }
    }
    if (!flaggedArray.isNullOrEmpty()) {
        try {
            // Inserts run one by one without a transaction, so rows written before an exception
            // stay in place. Errors are printed but not reported.
            externalPlayerDatabase.database = externalPlayerDatabase.writableDatabase
            for (obj in flaggedArray) {
                // Entries with an empty app name or package name are skipped, not inserted.
                if (obj.appName.isNotEmpty() && obj.packageName.isNotEmpty()) {
                    val contentValues = ContentValues()
                    contentValues.put("appname", obj.appName)
                    contentValues.put("packagename", obj.packageName)
                    externalPlayerDatabase.database?.insert("table_external_player", null, contentValues)
                }
            }
        } catch (ignored: SQLiteFullException) {
            ignored.printStackTrace()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
}
