/*
 * Rebuilds the epg table and inserts each programme in one transaction on the EPG database's
 * writable connection. The table is dropped and recreated before the transaction starts, so old
 * rows are gone even with no programmes; errors, including running out of memory, are printed and
 * reported, and finally ends the transaction.
 */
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
      db.database = writableDatabase
      writableDatabase?.execSQL("DROP TABLE IF EXISTS epg")
      db.database?.execSQL(db.createTableSql)
      db.database?.beginTransaction()
      // One ContentValues is reused; each pass overwrites all five keys, so no value carries over
      // from the previous row.
      val contentValues = ContentValues()
      if (!epgList.isNullOrEmpty()) {
        for (e in epgList) {
          e ?: continue
          contentValues.put("title", e.title)
          contentValues.put("start", e.start)
          contentValues.put("stop", e.stop)
          contentValues.put("description", e.description)
          // Falls back to the title value when no channel id is present
          contentValues.put(
              "channel_id",
              if (!e.channel.isNullOrEmpty()) e.channel else e.title
          )
          db.database?.insert("epg", null, contentValues)
        }
      }
      // Without this call, ending the transaction rolls back every insert.
      db.database?.setTransactionSuccessful()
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
