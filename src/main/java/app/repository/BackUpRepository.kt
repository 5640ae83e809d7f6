/*
 * Restores stream lists from backup JSON into local databases, all on the IO dispatcher of the
 * injected ApiService. restoreStream parses the array through the JsonHelper, and a null or empty
 * result writes nothing. Type "recent_watch_movie" inserts rows one at a time into the
 * recent-watch table. Any other type hands the whole list to the stream database in one
 * addAllStreams call, with isByStreamUserId set.
 */
package app.repository

import android.util.Log
import app.api.ApiService
import app.database.ExternalPlayerDatabase
import app.database.MultiUserDatabase
import app.database.ParentalControlDatabase
import app.database.RecentWatchDatabase
import app.database.StreamDatabase
import app.epg.JsonHelper
import app.util.ErrorReporter
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.withContext
import org.json.JSONArray

class BackUpRepository(
    val streamDatabase: StreamDatabase,
    val recentWatchDatabase: RecentWatchDatabase,
    val parentalControlDatabase: ParentalControlDatabase,
    val multiUserDataBase: MultiUserDatabase,
    val externalPlayerDatabase: ExternalPlayerDatabase,
    val dispatchers: ApiService,
    val settingsRepository: JsonHelper,
) {

	/**
	 * Restores media streams from a JSON array and saves them to the database.
	 *
	 * @param jsonArrayValue The JSON array containing stream data to restore
	 * @param type The type of streams to restore
	 */
	suspend fun restoreStream(jsonArrayValue: JSONArray?, type: String) {
		
		withContext(dispatchers.io) {
			val streamDataModelArrayList: ArrayList<StreamDataModel>? = settingsRepository.getStreamsFromJsonArray(jsonArrayValue)
			
			if (!streamDataModelArrayList.isNullOrEmpty()) {
				when (type) {
					"recent_watch_movie" -> {
						Log.i(type, "list->$streamDataModelArrayList")
						var result: Long = -1
						try {
							recentWatchDatabase.database = recentWatchDatabase.writableDatabase
							for (streamDataModel in streamDataModelArrayList) {
								// A stream with no user ID is stored under user ID "-1".
								val streamValues = RecentWatchDatabase.toStreamValues(
									streamDataModel,
									streamDataModel.userId ?: "-1"
								)
								val db = recentWatchDatabase.database
								// The database field is re-read for each row; if it is null, that
								// row is skipped and result becomes -1.
								if (db != null) {
									// result keeps only the row ID of the most recent insert, so
									// the final log reflects the last row, not the whole list.
									result = db.insert(
										"table_recent_watches", null,
										streamValues
									)
								} else {
									result = -1
								}
							}
						} catch (e: Exception) {
							e.printStackTrace()
							ErrorReporter.log(recentWatchDatabase, e.cause.toString())
						} finally {
							// Runs after success or an exception; after an exception, result is
							// the last value set before the failure, or -1 if no insert ran.
							ErrorReporter.log(recentWatchDatabase, "Recent Watch time added in Recent watch table result->$result")
						}
					}
					
					else -> {
						Log.i(type, "list->$streamDataModelArrayList")
						streamDatabase.addAllStreams(
							streamList = streamDataModelArrayList,
							streamType = type,
							isByStreamUserId = true
						)
					}
				}
			}
		}
	}
}
