/*
 * Restores recently watched series episodes from a backup JSON array. Each element is decoded with
 * Gson into an EpisodeSeasonModel, and each model becomes one row in table_series_recent_watch.
 * Elements that fail to decode are dropped, and a null or empty array writes nothing. Insert
 * errors are printed and reported, and endTransactionIfOpen runs afterwards whether or not an
 * insert failed.
 */
package app.repository

import android.util.Log
import app.database.RecentWatchDatabase
import app.util.ErrorReporter
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.google.gson.Gson
import org.json.JSONArray

class RestoreRecentSeriesCoroutine(
    private val repository: BackUpRepository,
    private val recentSeries: JSONArray?,
) {
    suspend operator fun invoke() {
        var recentSeriesList: ArrayList<EpisodeSeasonModel>? = null

        if (recentSeries != null && recentSeries.length() > 0) {
            val gson = Gson()
            Log.i("BackupManager", "Recent Series Watch->$recentSeries")
            val parsed = ArrayList<EpisodeSeasonModel>()
            val length = recentSeries.length()
            for (i in 0 until length) {
                val jsonObj = recentSeries.getJSONObject(i)
                // Entries that fail to parse are skipped
                val model = try {
                    gson.fromJson(jsonObj.toString(), EpisodeSeasonModel::class.java)
                } catch (_: Exception) {
                    null
                }
                if (model != null) parsed.add(model)
            }
            recentSeriesList = parsed
        }

        val allRecentSeriesList = recentSeriesList
        if (allRecentSeriesList != null && allRecentSeriesList.isNotEmpty()) {
            val db = repository.recentWatchDatabase
            // The writable handle is stored on the database object itself, and the inserts below
            // go through db.database.
            db.database = db.writableDatabase
            try {
                if (allRecentSeriesList.isNotEmpty()) {
                    for (episode in allRecentSeriesList) {
                        // An episode with a missing userId is written with -1 in its place.
                        val cv = RecentWatchDatabase.episodeToValues(episode, episode.userId ?: "-1")
                        db.database?.insert("table_series_recent_watch", null, cv)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.report(db, e.cause.toString())
            } finally {
                db.endTransactionIfOpen()
            }
        }
    }
}
