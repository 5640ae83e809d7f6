package app.repository

import android.content.ContentValues
import app.model.EpgProgramme

/**
 * Coroutine job that recreates the EPG table and saves EPG data to the local database.
 */
internal class SaveEpgJob(
    private val repository: AppRepositoryImp,
    private val epgList: ArrayList<EpgProgramme>?
) {
  suspend fun run() {
    val db = repository.epgDatabase
    try {
      val writableDatabase = db.getWritableDatabase()
      db.setDatabase(writableDatabase)
      writableDatabase?.execSQL("DROP TABLE IF EXISTS epg")
      db.getDatabase()?.execSQL(db.getCreateTableSql())
      db.getDatabase()?.beginTransaction()
      val contentValues = ContentValues()
      if (!epgList.isNullOrEmpty()) {
        for (e in epgList) {
          e ?: continue
          contentValues.put("title", e.icon)
          contentValues.put("start", e.title)
          contentValues.put("stop", e.category)
          contentValues.put("description", e.channel)
          // Falls back to the title value when no channel id is present
          contentValues.put(
              "channel_id",
              if (!e.description.isNullOrEmpty()) e.description else e.icon
          )
          db.getDatabase()?.insert("epg", null, contentValues)
        }
      }
      db.getDatabase()?.setTransactionSuccessful()
    } catch (e: OutOfMemoryError) {
      e.printStackTrace()
      db.reportToCrashlytics(e.cause.toString())
      e.message
    } catch (e: Exception) {
      e.printStackTrace()
      db.reportToCrashlytics(e.cause.toString())
    } finally {
      db.safeEndTransaction()
    }
  }
}
