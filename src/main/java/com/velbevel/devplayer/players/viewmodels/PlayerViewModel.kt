package com.velbevel.devplayer.players.viewmodels

import android.database.Cursor
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.ExoPlayerController
import app.database.AppPreferences
import epg.EpgCallback
import helper.SettingsHelper
import app.epg.ToastMaker
import kotlinx.coroutines.launch
import app.util.reportError
import repository.ApiRepositoryImp
import repository.AppRepository
import app.util.parseLongSafe

class PlayerViewModel(
    val repository: AppRepository,
    val epgRepository: ApiRepositoryImp,
    settingsHelper: SettingsHelper,
    val toastMaker: ToastMaker
) : ViewModel() {

    var playbackSpeed = 1f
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

    val programListener: EpgCallback = object : EpgCallback {
        override fun updateProgress(position: Int) {
            progressPosition.j(position)
        }

        override fun updateCurrentProgramTime(programTime: String) {
            currentProgramTime.j(programTime)
        }

        override fun updateCurrentProgramName(programName: String) {
            currentProgramName.j(programName)
        }

        override fun updateNextProgramTime(programTime: String) {
            nextProgramTime.j(programTime)
        }

        override fun updateNextProgramName(programName: String) {
            nextProgramName.j(programName)
        }
    }

    fun getSeriesWatchTime(episodeID: Int?): Long {
        var watchTimeDuration: Long = 0
        var cursor: Cursor? = null
        val recentWatchDatabase = repository.recentWatchDatabase
        val query =
            "SELECT *" + "FROM table_series_recent_watch" + " " +
                    "WHERE episode_id" + "=" + "?" + " " +
                    "AND userid" + "=" + "?" + " " +
                    "LIMIT 1"
        val userId = AppPreferences.prefs?.getString(
            "userId",
            "-1"
        ) ?: "-1"
        Log.i("query", " $query")
        try {
            val database = recentWatchDatabase.readableDatabase
            recentWatchDatabase.database = database
            cursor = database?.rawQuery(query, arrayOf(episodeID.toString(), userId))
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
            recentWatchDatabase.reportError(exception.cause.toString())
        }
        return watchTimeDuration
    }

    fun getWatchTime(streamID: String?): Long {
        var watchTimeDuration: Long = 0
        var cursor: Cursor? = null
        val recentWatchDatabase = repository.recentWatchDatabase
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

    fun getStream(type: String, categoryId: String?, categoryName: String?) {
        viewModelScope.launch {
            val result = repository.loadStreamsFromDatabase(type, categoryId, categoryName)
            streamList.j(result)
        }
    }
}
