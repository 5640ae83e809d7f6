/*
 * Plays a timeshift URL, a movie or a series episode in a player activity that inflates one of two
 * layouts, choosing what to play from the launch extras. onCreate reads the type extra into
 * defaultStreamType. A timeshift URL then plays directly, non-M3U series fill episodeList from
 * extras, and every other case goes through loadSingleStream, which either waits for the view
 * model's list or plays the single passed model. pendingRequestCode is the index of the current
 * item in streamList or episodeList. selectStreamById, the list observer and the next/previous
 * handlers set that index before calling prepareCurrentStream, which builds lastPlayingUrl and
 * either plays at once or hands off to ResumeHelper when a saved position exists.
 */
package com.velbevel.devplayer.players.exo

import android.os.Bundle
import androidx.lifecycle.Observer
import app.player.StreamActivityBase
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import app.live.category.NextEpisodeDialog
import app.database.AppPreferences
import app.util.hide
import app.view.ViewUtils
import app.util.StreamUtils
import app.util.ThemeHelper
import app.util.UiUtils
import app.util.isM3uLogin

/**
 * Implements NextEpisodeDialog.DialogListener, so the dialog shown by showSettings reports back
 * here; streamList, episodeList, currentStream and pendingRequestCode are shared with
 * StreamActivityBase.
 */
class StreamExoIJKPlayerActivity : StreamActivityBase(), NextEpisodeDialog.DialogListener {

    companion object {
        const val initialIndex = 0
    }

    /**
     * Set false in onPause and true again in onPostResume; showSettings shows the next-item dialog
     * only while it is true.
     */
    private var isResumed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        // isDefaultPlayer picks the inflated layout, and the same check later decides whether
        // controls are reached through playerBinding or through playerViewModel.exoPlayer.
        if (isDefaultPlayer()) {
            setContentView(playerBinding.root)
        } else {
            setContentView(exoBinding.root)
        }
        // Registered before loadSingleStream can call loadStreams, so the list that call produces
        // reaches observeCurrentList.
        observeCurrentList()
        // A missing type extra falls back to "movie"; streamType starts equal to it, and
        // loadSingleStream may later rewrite both.
        defaultStreamType = intent?.getStringExtra("type") ?: "movie"
        streamType = defaultStreamType
        initPlayer()
        // Timeshift skips list and resume handling entirely; an absent or empty url shows the
        // unsupported-file state instead of playing.
        if (defaultStreamType == "timeshift") {
            val url: String? = intent?.getStringExtra("url")
            val title: String = intent.getStringExtra("title").orEmpty()
            setVideoTitle(title)
            if (isDefaultPlayer()) {
                playerBinding.controls.let {
                    ViewUtils.setViewVisible(it.castButton, true)
                    ViewUtils.setViewVisible(it.backButton, true)
                    ViewUtils.setButtonVisible(it.nextButton, true)
                    ViewUtils.setButtonVisible(it.shuffleButton, true)
                }
            } else {
                playerViewModel.exoPlayer?.apply {
                    ViewUtils.setViewVisible(nextButton, true)
                    ViewUtils.setViewVisible(previousButton, true)
                    pipButton?.let { ViewUtils.setButtonVisible(it, true) }
                    subtitleButton?.let { ViewUtils.setButtonVisible(it, true) }
                }
            }
            if ((url.isNullOrEmpty())) {
                showUnsupportedFile()
            } else {
                // playStream reads lastPlayingUrl, so it must be set first.
                lastPlayingUrl = url
                playStream()
            }
        } else if (defaultStreamType == "series") {
            // M3U series go through the single-stream path; otherwise the episode and its list
            // arrive as parcelables and the episode is located in the list by id.
            if (isM3uLogin()) {
                loadSingleStream()
            } else {
                currentStream = intent.getParcelableExtra<StreamDataModel>("model")
                currentEpisode = intent.getParcelableExtra<EpisodeSeasonModel>("episode_model")
                episodeList =
                    intent.getParcelableArrayListExtra<EpisodeSeasonModel>("episode_list") ?: arrayListOf()
                if (episodeList.isEmpty()) {
                    finish()
                }
                currentEpisode?.let {
                    // selectStreamById sets pendingRequestCode to the episode's position and
                    // starts it; with no episode extra the activity closes.
                    selectStreamById(it.id.toString())
                } ?: finish()
            }
        } else {
            loadSingleStream()
        }
    }

    /**
     * Recent-watch types are rewritten to "movie" so every later check treats them as movies.
     * Without a model extra the activity closes. When auto_play_next_movies is on, the category is
     * loaded through the view model and playback starts from observeCurrentList; otherwise
     * streamList is reduced to the passed stream before prepareCurrentStream runs.
     */
    fun loadSingleStream() {
        if ((defaultStreamType == "recent_watch_series") ||
            (defaultStreamType == "recent_watch_movie")
        ) {
            defaultStreamType = "movie"
            streamType = "movie"
        }
        currentStream = intent.getParcelableExtra<StreamDataModel>("model")

        if (currentStream == null) {
            finish()
            return
        }

        if (AppPreferences.sharedPreferences?.getBoolean("auto_play_next_movies", false) ?: false) {
            // An absent category_id is sent to loadStreams as "-1".
            val categoryId: String =
                intent?.getStringExtra("category_id") ?: "-1"
            val isLive: Boolean = (categoryId != "-3") &&
                        (defaultStreamType == "playlist")
            // The list arrives through the stream list observer
            playerViewModel.loadStreams(defaultStreamType, categoryId, currentStream?.streamType)
        } else {
            currentStream?.let {
                streamList.clear()
                streamList.add(it)
            }
            prepareCurrentStream()
        }
    }

    /**
     * Resolves the item at pendingRequestCode into a title and lastPlayingUrl, then decides how to
     * start. When the recent-watch table has the item, seekTime becomes its saved position and, if
     * resumeEnable is on (default true), controls are hidden and ResumeHelper takes over with a
     * StreamPlayerListener; otherwise playStream runs at once. Exceptions are only printed, so an
     * out-of-range index ends the call without starting anything new.
     */
    fun prepareCurrentStream() {
        try {
            shouldResume = false
            if (defaultStreamType == "series") {
                if (isM3uLogin()) {
                    // With auto-play on, streamList holds the loaded list and the stream is taken
                    // from it by index; with it off, currentStream stays the model from the
                    // intent.
                    if ((AppPreferences.sharedPreferences?.getBoolean("auto_play_next_movies", false) ?: false) &&
                        streamList.isNotEmpty()
                    ) {
                        currentStream = streamList[pendingRequestCode]
                    }
                    currentStream?.let {
                        setVideoTitle(it.name)
                        // In this branch the stream id itself is what castOrPlayUrl receives.
                        lastPlayingUrl = it.streamId.orEmpty()
                        if (playerViewModel.repository.recentWatchDatabase.hasRecentWatch(
                                currentStream?.streamId,
                                currentStream?.streamType
                            )
                        ) {

                            seekTime =
                                playerViewModel.getWatchTime(it.streamId)
                            // An item that fails isPlayable is neither resumed nor played here.
                            if (it.isPlayable()) {
                                if (AppPreferences.sharedPreferences?.getBoolean("resumeEnable", true) ?: true) {
                                    hidePlayerControls()
                                    ResumeHelper.resume(
                                        this,
                                        it.name.orEmpty(),
                                        StreamPlayerListener(this)
                                    )
                                } else {
                                    playStream()
                                }
                            }
                        } else {
                            // Without a saved position this branch plays with no isPlayable check,
                            // unlike the movie branch below.
                            playStream()
                        }
                    }
                } else if (episodeList.isNotEmpty()) {
                    currentEpisode = episodeList[pendingRequestCode]
                    setVideoTitle(currentEpisode!!.title)
                    lastPlayingUrl = StreamUtils.buildSeriesUrl(currentEpisode)
                    if (playerViewModel.repository.recentWatchDatabase.hasSeriesRecentWatch(currentEpisode?.id)) {
                        seekTime = playerViewModel.getSeriesWatchTime(currentEpisode?.id)
                        if (AppPreferences.sharedPreferences?.getBoolean("resumeEnable", true) ?: true) {
                            hidePlayerControls()
                            ResumeHelper.resume(
                                this,
                                currentEpisode?.title.orEmpty(),
                                StreamPlayerListener(this)
                            )
                        } else {
                            playStream()
                        }
                    } else {
                        playStream()
                    }
                }
            } else {
                if ((AppPreferences.sharedPreferences?.getBoolean("auto_play_next_movies", false) ?: false) &&
                    streamList.isNotEmpty()
                ) {
                    currentStream = streamList[pendingRequestCode]
                }
                currentStream?.let { stream ->
                    setVideoTitle(stream.name)
                    lastPlayingUrl = StreamUtils.buildMovieUrl(stream)
                    // Reset before the lookup so a position from the previous item does not carry
                    // over when this one has no saved watch.
                    seekTime = 0L
                    if (playerViewModel.repository.recentWatchDatabase.hasRecentWatch(stream.streamId, stream.streamType)) {
                        seekTime = playerViewModel.getWatchTime(stream.streamId)
                        if (stream.isPlayable()) {
                            if (AppPreferences.sharedPreferences?.getBoolean("resumeEnable", true) ?: true) {
                                hidePlayerControls()
                                ResumeHelper.resume(
                                    this,
                                    stream.name.orEmpty(),
                                    StreamPlayerListener(this)
                                )
                            } else {
                                playStream()
                            }
                        }
                    } else {
                        if (stream.isPlayable()) {
                            playStream()
                        }
                    }
                } ?: finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds streamId in the list matching the mode (episodeList for non-M3U series, streamList
     * otherwise) and plays it; an empty list closes the activity. An id that matches nothing
     * resolves to index 0, so the first item plays.
     */
    fun selectStreamById(streamId: String) {
        if (defaultStreamType == "series") {
            if (isM3uLogin()) {
                if (streamList.isNotEmpty()) {
                    pendingRequestCode = indexOfStream(streamId)
                    prepareCurrentStream()
                } else {
                    finish()
                }
            } else {
                if (episodeList.isNotEmpty()) {
                    pendingRequestCode = indexOfStream(streamId)
                    prepareCurrentStream()
                } else {
                    finish()
                }
            }
        } else if (streamList.isNotEmpty()) {
            pendingRequestCode = indexOfStream(streamId)
            prepareCurrentStream()
        } else {
            finish()
        }
    }

    /**
     * Shows the controller, then simulates a tap on castButton in the default layout or on the exo
     * player's nextButton, so the handler already attached to that view runs.
     */
    override fun onPlayPressed() {
        showController()
        if (isDefaultPlayer()) {
            playerBinding.controls.castButton.performClick()
        } else {
            playerViewModel.exoPlayer?.nextButton?.performClick()
        }
    }

    /**
     * Toggles control visibility without calling super, so back does not close the activity here.
     */
    override fun onBackPressed() {
        togglePlayerControls()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onPostResume() {
        super.onPostResume()
        isResumed = true
    }

    /**
     * These callbacks need no handling in this activity and are left empty.
     */
    override fun onPositionChanged(position: Long, isPlaying: Boolean) {}

    override fun onChannelAction() {}

    // Moves to the next item, wrapping around to the first one
    override fun onPlayerStateChanged() {
        // With three items, index 2 wraps to 0 and index 0 moves to 1; with an empty list the
        // index stays unchanged but prepareCurrentStream still runs.
        if (defaultStreamType == "series") {
            if (isM3uLogin()) {
                if (streamList.isNotEmpty()) {
                    if (pendingRequestCode == streamList.size - 1) {
                        pendingRequestCode = 0
                    } else {
                        pendingRequestCode += 1
                    }
                }
            } else {
                if (episodeList.isNotEmpty()) {
                    if (pendingRequestCode == episodeList.size - 1) {
                        pendingRequestCode = 0
                    } else {
                        pendingRequestCode += 1
                    }
                }
            }
        } else {
            if (streamList.isNotEmpty()) {
                if (pendingRequestCode == streamList.size - 1) {
                    pendingRequestCode = 0
                } else {
                    pendingRequestCode += 1
                }
            }
        }
        prepareCurrentStream()
    }

    // Moves to the previous item, wrapping around to the last one
    override fun onPlayPauseChanged() {
        // With three items, index 0 wraps to 2 and index 2 moves to 1.
        if (defaultStreamType == "series") {
            if (isM3uLogin()) {
                if (pendingRequestCode == 0) {
                    pendingRequestCode = streamList.size - 1
                } else {
                    pendingRequestCode -= 1
                }
            } else {
                if (pendingRequestCode == 0) {
                    pendingRequestCode = episodeList.size - 1
                } else {
                    pendingRequestCode -= 1
                }
            }
        } else {
            if (pendingRequestCode == 0) {
                pendingRequestCode = streamList.size - 1
            } else {
                pendingRequestCode -= 1
            }
        }
        prepareCurrentStream()
    }

    override fun onAspectRatioChanged(aspectRatio: Int) {}

    /**
     * Starts the view model's next-stream lookup for the current item, then finishes or offers the
     * next item. Movies read auto_play_next_movies (default false) and other types
     * auto_play_next_series (default true); when that is off the activity finishes. The dialog is
     * built only when auto_play_next_series is also on, the theme is not dark, isResumed is true
     * and getNextStreamDetailsUser returns a non-empty title; the pair supplies the dialog's title
     * and backdrop.
     */
    override fun showSettings() {
        playerViewModel.launchNextStreamCoroutine(
            type = defaultStreamType,
            stream = currentStream,
            episode = currentEpisode
        )
        val canAutoPlay = if (defaultStreamType == "movie") {
            AppPreferences.sharedPreferences?.getBoolean("auto_play_next_movies", false) ?: false
        } else {
            AppPreferences.sharedPreferences?.getBoolean("auto_play_next_series", true) ?: true
        }
        if (canAutoPlay) {
            if (AppPreferences.sharedPreferences?.getBoolean("auto_play_next_series", true) ?: true) {
                if (!this.isDestroyed || !this.isFinishing) {
                    if (!UiUtils.isDarkTheme) {
                        val playNextModel: Pair<String?, String?> =
                            playerViewModel.getNextStreamDetailsUser(
                                defaultStreamType,
                                pendingRequestCode,
                                streamList,
                                episodeList
                            )
                        try {
                            if (isResumed) {
                                if (!playNextModel.first.isNullOrEmpty()) {
                                    // The transaction joins the back stack before show; any error
                                    // while showing is caught and printed, leaving playback to go
                                    // on without the dialog.
                                    val ft = supportFragmentManager.beginTransaction()
                                    ft.addToBackStack(null)
                                    val dialog = NextEpisodeDialog()
                                    val bundle = Bundle()
                                    bundle.putString("title", playNextModel.first)
                                    bundle.putString("backdrop", playNextModel.second)
                                    dialog.arguments = bundle
                                    dialog.show(ft, "dialog")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            // Stop playback
            finish()
        }
    }

    /**
     * Each non-empty list replaces streamList, points pendingRequestCode at the current stream (0
     * when it is not found) and loads its saved position before playing; an empty list closes the
     * activity.
     */
    private fun observeCurrentList() {
        playerViewModel.streamList.observe(this, Observer { filteredList ->
            if (filteredList.isNotEmpty()) {
                streamList.clear()
                streamList.addAll(filteredList)
                pendingRequestCode = indexOfStream(currentStream?.streamId.orEmpty())
                seekTime = playerViewModel.getWatchTime(currentStream?.streamId)
                prepareCurrentStream()
            } else {
                finish()
            }
        })
    }

    // Returns the position of the last matching item, or 0 when nothing matches
    fun indexOfStream(streamId: String): Int {
        var index = 0

        // Non-M3U series compare episode ids as strings within episodeList; every other mode
        // compares streamId within streamList. Example: ids [a, b, a] with streamId a give 2.
        if (defaultStreamType == "series" && !isM3uLogin()) {
            episodeList.forEachIndexed { i, episode ->
                if (episode.id.toString() == streamId) index = i
            }
        } else {
            streamList.forEachIndexed { i, stream ->
                if (stream.streamId == streamId) index = i
            }
        }

        return index
    }

    /**
     * Plays whatever lastPlayingUrl holds, so callers set it first, as prepareCurrentStream and
     * the timeshift path do.
     */
    fun playStream() {
        castOrPlayUrl(lastPlayingUrl)
    }

    override fun updateLiveInfo() {}

}
