/*
 * Runs the count query built from user ID, type and stream type against the stream database and
 * returns it as an Int, or 0 if anything throws.
 */
package app.repository

import android.database.DatabaseUtils
import app.database.QueryBuilder

suspend fun getTotalCountsCoroutine(
  repository: AppRepositoryImp, userId: String, type: String, streamType: String,
): Int {
  
  var totalCounts = 0
  // The shared database field must be set before querying, because longForQuery below reads that
  // field.
  repository.streamDatabase.database = repository.streamDatabase.writableDatabase
  
  try {
    val selectQuery = QueryBuilder.buildCountQuery(userId, type, streamType)
    totalCounts = DatabaseUtils.longForQuery(repository.streamDatabase.database, selectQuery, null).toInt()
  } catch (e: Exception) {
    e.printStackTrace()
  }
  
  return totalCounts
}
