/*
 * Holds the player screen's state as LiveData: the stream list, EPG program names and times,
 * progress, selection, playing state and user messages. The EPG callback posts program updates
 * into these fields from any thread. Saved playback positions are read from the recent-watch
 * database for the current user, and are reset to zero on the repository's dispatcher once
 * playback of an item ends. Stream lists are loaded from the database in the view model's scope
 * and posted to streamList.
 */
package com.velbevel.devplayer.players.viewmodels

import android.database.Cursor
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.ExoPlayerController
import app.database.AppPreferences
import app.callback.EpgCallback
import app.epg.DialogHelper
import app.epg.ToastMaker
import kotlinx.coroutines.launch
import app.util.reportError
import app.repository.ApiRepositoryImp
import app.repository.AppRepositoryImp
import app.util.parseLongSafe
import app.repository.updateEpisodeWatchTime
import app.repository.updateWatchTime

class PlayerViewModel(
    val repository: AppRepositoryImp,
    val epgRepository: ApiRepositoryImp,
    settingsHelper: DialogHelper,
    val toastMaker: ToastMaker
) : ViewModel() {

    var playbackSpeed = 1f
    /**
     * Stays null until a player controller is assigned; getExoController hands back whatever is
     * stored here.
     */
    var exoPlayer: ExoPlayerController? = null
    val streamList = MutableLiveData<ArrayList<StreamDataModel>>()
    val epgListings = MutableLiveData<ArrayList<EpgListing>>()
    val currentProgramName = MutableLiveData<String?>()
    val nextProgramTime = MutableLiveData<String?>()
    val nextProgramName = MutableLiveData<String?>()
    val currentProgramTime = MutableLiveData<String?>()
    val progressPosition = MutableLiveData<Int>()
    val selectedIndex = MutableLiveData<Int>()
    val playingState = MutableLiveData<Boolean>()
    val statusMessage = MutableLiveData<String?>()

    /**
     * These are getters rather than initialized properties, so reading them never sees
     * programListener before it is constructed.
     */
    val resourceProvider get() = toastMaker
    val epgInfo get() = programListener

    /**
     * Every update uses postValue, so callers may be on background threads; if several posts
     * arrive before the main thread runs, observers get only the last value.
     */
    val programListener: EpgCallback = object : EpgCallback {
        override fun updateProgress(position: Int) {
            progressPosition.postValue(position)
        }

        override fun updateCurrentProgramTime(programTime: String) {
            currentProgramTime.postValue(programTime)
        }

        override fun updateCurrentProgramName(programName: String) {
            currentProgramName.postValue(programName)
        }

        override fun updateNextProgramTime(programTime: String) {
            nextProgramTime.postValue(programTime)
        }

        override fun updateNextProgramName(programName: String) {
            nextProgramName.postValue(programName)
        }
    }

    /**
     * Returns the saved watch time for an episode and the current user, or 0 when no row matches
     * or the query throws. A null episodeID is bound as the text "null".
     */
    fun getSeriesWatchTime(episodeID: Int?): Long {
        var watchTimeDuration: Long = 0
        var cursor: Cursor? = null
        val recentWatchDatabase = repository.recentWatchDatabase
        val query =
            "SELECT *" + "FROM table_series_recent_watch" + " " +
                    "WHERE episode_id" + "=" + "?" + " " +
                    "AND userid" + "=" + "?" + " " +
                    "LIMIT 1"
        // Falls back to "-1" when preferences are unavailable or hold no userId.
        val userId = AppPreferences.prefs?.getString(
            "userId",
            "-1"
        ) ?: "-1"
        Log.i("query", " $query")
        try {
            val database = recentWatchDatabase.readableDatabase
            // The opened handle is also stored on the helper's database field, which getWatchTime
            // queries through as well.
            recentWatchDatabase.database = database
            cursor = database?.rawQuery(query, arrayOf(episodeID.toString(), userId))
            // LIMIT 1 yields at most one row; if several were returned, the last row's value would
            // win.
            if (cursor != null && cursor.moveToFirst()) {
                while (true) {
                    watchTimeDuration =
                        cursor.getString(cursor.getColumnIndex("watchtime")).parseLongSafe()
                    if (!cursor.moveToNext()) break
                }
            }
            cursor?.close()
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            // Failures are passed to reportError as text and the method still returns the default
            // 0.
            recentWatchDatabase.reportError(exception.cause.toString())
        }
        return watchTimeDuration
    }

    /**
     * Same lookup as getSeriesWatchTime, but keyed by stream_id in table_recent_watches. Here the
     * cursor is closed in finally, on both success and error.
     */
    fun getWatchTime(streamID: String?): Long {
        var watchTimeDuration: Long = 0
        var cursor: Cursor? = null
        val recentWatchDatabase = repository.recentWatchDatabase
        // The database is opened outside the try, so an error while opening reaches the caller
        // instead of reportError.
        recentWatchDatabase.database = recentWatchDatabase.readableDatabase
        // Values are bound as arguments instead of being spliced into the SQL text
        val query =
            "SELECT *" + "FROM table_recent_watches" + " " +
                    "WHERE stream_id" + "=" + "?" + " " +
                    "AND userid" + "=" + "?" + " " +
                    "LIMIT 1"
        val userId = AppPreferences.prefs?.getString(
            "userId",
            "-1"
        ) ?: "-1"
        try {
            cursor = recentWatchDatabase.database?.rawQuery(query, arrayOf(streamID.toString(), userId))
            if (cursor != null && cursor.moveToFirst()) {
                while (true) {
                    watchTimeDuration =
                        cursor.getString(cursor.getColumnIndex("watchtime")).parseLongSafe()
                    if (!cursor.moveToNext()) break
                }
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            recentWatchDatabase.reportError(exception.cause.toString())
        } finally {
            cursor?.close()
        }
        return watchTimeDuration
    }

    fun getExoController(): ExoPlayerController? = exoPlayer

    // Messages for the user from the player (shown by the external-files player)
    fun getLiveData(): MutableLiveData<String?> = statusMessage

    // Playback of the item came to its end: its saved position goes back to the start
    fun launchNextStreamCoroutine(type: String, stream: StreamDataModel?, episode: EpisodeSeasonModel?) {
        // For "series" with an episode, the episode's saved time is reset by id; otherwise the
        // stream's is reset, using an empty id if streamId is null. When both arguments are null,
        // nothing is written.
        viewModelScope.launch(repository.dispatchers.dispatcher) {
            if (type == "series" && episode != null) {
                updateEpisodeWatchTime(repository, episode.id, 0L)
            } else if (stream != null) {
                updateWatchTime(repository, stream.streamId.orEmpty(), 0L)
            }
        }
    }

    // Title and picture of the item after the one at index, or nulls when it is the last
    fun getNextStreamDetailsUser(
        type: String,
        index: Int,
        streamList: ArrayList<StreamDataModel>,
        episodeList: ArrayList<EpisodeSeasonModel>
    ): Pair<String?, String?> {
        // Example: index 2 in a five-item list returns item 3; index 4 has no next item and yields
        // (null, null).
        val next = index + 1
        // A "series" type with an empty episode list falls through to the stream list.
        return if (type == "series" && episodeList.isNotEmpty()) {
            val episode = episodeList.getOrNull(next) ?: return Pair(null, null)
            // The movie image is preferred and the plain image is the fallback.
            Pair(episode.title, episode.movieimage ?: episode.image)
        } else {
            val stream = streamList.getOrNull(next) ?: return Pair(null, null)
            Pair(stream.name, stream.streamIcon)
        }
    }

    fun loadStreams(type: String, categoryId: String?, categoryName: String?) = getStream(type, categoryId, categoryName)

    fun getStream(type: String, categoryId: String?, categoryName: String?) {
        // The job is cancelled if the view model is cleared before loading finishes, so streamList
        // is then left unchanged.
        viewModelScope.launch {
            val result = repository.loadStreamsFromDatabase(type, categoryId, categoryName)
            streamList.postValue(result)
        }
    }
}
