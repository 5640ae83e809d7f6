/*
 * Base of the player screens, which runs one of two engines chosen by the shared playerName. The
 * exact name "Default Player" uses the helper inside playerBinding.videoView, and any other name
 * uses an ExoPlayerController stored in playerViewModel.exoPlayer. The list being played and the
 * position in it are process-wide companion fields, set by the launching screens before this one
 * starts and cleared by PlayerStateReset. initPlayer must run before playUrl, because the
 * ExoPlayer path of playUrl does nothing without a controller. closePlayer hands the current
 * position to the release coroutines, whose playingState change is handled by
 * ConfirmFinishHandler.
 */
package com.velbevel.devplayer.players.exo

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding.ExoPlayerBinding
import app.binding.PlayerLayoutBinding
import app.live.category.LiveCategoryDialogFragment
import app.player.HiltActivityBase
import app.player.listeners.AspectRatioClickListener
import app.player.listeners.PlaybackControlClickListener
import app.player.listeners.PlaybackToggleClickListener
import app.player.release.releaseLiveCoroutine
import app.player.release.releaseMoviesCoroutine
import app.player.release.releaseSeriesCoroutine
import app.util.CastLauncher
import app.util.CustomToast
import com.altvmobile.xtream.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.cast.framework.CastContext
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel
import kotlinx.coroutines.launch

/**
 * Base of the player screens. It picks the engine from the player name chosen in the settings:
 * "Default Player" plays with the IJK engine (IJKPlayerHelper in [playerBinding]), any other name with
 * ExoPlayer (ExoPlayerController on [exoBinding]). The list being played and the position in it are
 * kept in the companion, where the list screens and the channel-list dialog put them.
 */
abstract class BaseExoPlayerActivity : HiltActivityBase(), PlayerControl {

    /**
     * Companion fields are static: every player instance and every launching screen shares them,
     * they outlive the activity but not the process, and a new player reads whatever the last
     * caller left.
     */
    companion object {
        /**
         * The starting value "Native Player" differs from "Default Player", so until something
         * assigns playerName, the ExoPlayer engine is used.
         */
        @JvmField var playerName: String = "Native Player"
        @JvmField var streamType: String = "movie"
        @JvmField var currentStream: StreamDataModel? = null
        @JvmField var currentCategory: CategoryModel? = null
        @JvmField var currentEpisode: EpisodeSeasonModel? = null
        @JvmField var streamList: ArrayList<StreamDataModel> = ArrayList()
        @JvmField var episodeList: ArrayList<EpisodeSeasonModel> = ArrayList()
        @JvmField var categoryList: ArrayList<CategoryModel> = ArrayList()
        @JvmField var pendingRequestCode: Int = 0
        @JvmField var seekTime: Long = 0L

        val isDefaultPlayer: Boolean
            get() = playerName == "Default Player"
    }

    /** Forgets the list and the position of the last playback. */
    object PlayerStateReset {
        /**
         * reset leaves playerName, streamType, currentCategory and categoryList as they are; it
         * assigns new lists instead of clearing the old ones, so anyone still holding a previous
         * list keeps its contents.
         */
        fun reset() {
            currentStream = null
            currentEpisode = null
            streamList = ArrayList()
            episodeList = ArrayList()
            pendingRequestCode = 0
            seekTime = 0L
        }
    }

    // Set by the DI injector (ActivityInjectorImpl.inject)
    @JvmField var dependencies: PlayerDependencies? = null
    @JvmField var isDialogShowing = false

    val playerViewModel: PlayerViewModel by viewModels()
    /**
     * Both bindings are lazy, so only the layout of the engine actually used gets inflated, on
     * first access.
     */
    val playerBinding: ExoPlayerBinding by lazy { ExoPlayerBinding.inflate(layoutInflater) }
    val exoBinding: PlayerLayoutBinding by lazy { PlayerLayoutBinding.inflate(layoutInflater) }

    var defaultStreamType: String = "movie"
    var lastPlayingUrl: String? = null
    var shouldResume = false
    var controllerFragment: LiveCategoryDialogFragment? = null
    /**
     * All callbacks posted here run on the main thread; onDestroy removes every pending one so
     * none runs after the screen is gone.
     */
    val messageHandler = Handler(Looper.getMainLooper())

    /**
     * This is false whenever no ExoPlayer controller is stored, which is the case on the default
     * engine path of initPlayer.
     */
    val isPlayingSpeed: Boolean
        get() = playerViewModel.exoPlayer?.isPlayingSpeed ?: false

    // --- What each player screen does with the engine's events ---
    abstract fun updateLiveInfo()
    abstract fun onPlayPauseChanged()
    abstract fun onPlayerStateChanged()
    abstract fun onChannelAction()
    abstract fun showSettings()

    open fun onPositionChanged(position: Long, isPlaying: Boolean) {}
    open fun onAspectRatioChanged(aspectRatio: Int) {}
    open fun seekAndPlay(position: Long, playWhenReady: Boolean) {}
    open fun setAspectRatio2(resizeMode: Int) {}

    /**
     * This reads the shared playerName on every call, so changing that field while the screen is
     * open changes which binding later calls touch.
     */
    fun isDefaultPlayer(): Boolean = Companion.isDefaultPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // playingState is set by the release coroutines, or directly for other stream types, in
        // closePlayer; ConfirmFinishHandler reacts to it.
        playerViewModel.playingState.observe(this, Observer(ConfirmFinishHandler(this)))
    }

    // Sets the chosen engine up on its layout
    fun initPlayer() {
        if (isDefaultPlayer()) {
            val helper = playerBinding.videoView
            helper.setActivity(this)
            helper.binding = playerBinding
            helper.playerControl = this
            // dependencies is injected from outside and may still be null at this point, in which
            // case the helper receives null.
            helper.dialogHelper = dependencies
            helper.streamType = streamType
            helper.typeofStream = streamType
            helper.updateDecoderLabel()
            // The overlay's buttons: next, previous, tracks, picture-in-picture, fullscreen
            playerBinding.controls.castButton.setOnClickListener(PlaybackControlClickListener(helper, 0))
            playerBinding.controls.backButton.setOnClickListener(PlaybackToggleClickListener(helper, 0))
            playerBinding.controls.shuffleButton.setOnClickListener { helper.showTrackSelectionDialog() }
            playerBinding.controls.nextButton.setOnClickListener { helper.onPipClick() }
            playerBinding.controls.repeatButton.setOnClickListener(AspectRatioClickListener(helper, 0))
        } else {
            val controller = ExoPlayerController()
            val view = exoBinding.playerView
            controller.activity = this
            controller.playerBinding = exoBinding
            controller.overlayHelper = this
            controller.dialogHelper = dependencies
            controller.nextButton = view.findViewById(R.id.exo_next)
            controller.previousButton = view.findViewById(R.id.exo_prev)
            controller.playPauseButton = view.findViewById(R.id.exo_play_pause)
            // A single exo_play_pause view serves as both the play-pause button and the play
            // button.
            controller.playButton = view.findViewById(R.id.exo_play_pause)
            // exo_rew/exo_ffwd keep ExoPlayer's own seeking; the controller's "rewind" listener steps the aspect ratio
            controller.rewindButton = exoBinding.root.findViewById(R.id.aspectButton)
            controller.titleTextView = exoBinding.root.findViewById(R.id.tvTitle)
            controller.logoView = exoBinding.root.findViewById(R.id.liveStreamIcon)
            controller.settingsButton = view.findViewById(R.id.exo_settings)
            controller.subtitleButton = view.findViewById(R.id.exo_subtitle)
            controller.subtitleButton?.setOnClickListener { controller.showTrackSelectionDialog() }
            controller.fullscreenButton = view.findViewById(R.id.exo_fullscreen)
            controller.timeBar = view.findViewById(R.id.exo_progress)
            controller.currentTimeText = view.findViewById(R.id.exo_position)
            controller.trackSelector = DefaultTrackSelector(this)
            controller.setupControls(false)
            // The view gets the player only after createPlayer runs, and the controller is stored
            // in the view model last; until then, methods that go through
            // playerViewModel.exoPlayer see nothing and do nothing.
            controller.exoPlayer = controller.createPlayer()
            view.player = controller.exoPlayer
            playerViewModel.exoPlayer = controller
        }
    }

    fun setVideoTitle(title: String?) {
        if (isDefaultPlayer()) {
            // A null title is shown as an empty string on either engine.
            playerBinding.controls.tvTitle.text = title.orEmpty()
        } else {
            playerViewModel.exoPlayer?.titleTextView?.text = title.orEmpty()
        }
    }

    fun showUnsupportedFile() {
        CustomToast.makeToast(3000, 3, this, getString(R.string.unsupported_file)).show()
        finish()
    }

    fun hidePlayerControls() {
        if (isDefaultPlayer()) playerBinding.videoView.hideControls()
        else playerViewModel.exoPlayer?.hideController()
    }

    fun showController() {
        if (isDefaultPlayer()) {
            val helper = playerBinding.videoView
            helper.showControlsWithTimeout(helper.defaultTimeout)
        } else {
            playerViewModel.exoPlayer?.showControllerAndFocus()
        }
    }

    /**
     * ExoPlayer counts the controller as visible only when it is fully shown, so during its show
     * or hide animation back closes the player instead of hiding the controls.
     */
    fun isControllerVisible(): Boolean =
        if (isDefaultPlayer()) playerBinding.videoView.isControlsVisible()
        else exoBinding.playerView.isControllerFullyVisible

    // Back: hides the controls first, closes the player the next time
    fun togglePlayerControls() {
        if (isControllerVisible()) hidePlayerControls() else closePlayer()
    }

    /**
     * Returns 0 when no ExoPlayer controller or player exists, for example after releasePlayers;
     * the default engine's Int position is widened to Long.
     */
    fun currentPosition(): Long =
        if (isDefaultPlayer()) playerBinding.videoView.getCurrentPosition().toLong()
        else playerViewModel.exoPlayer?.exoPlayer?.currentPosition ?: 0L

    // Hands the stream to the Chromecast when a cast session is connected, else plays it here
    fun castOrPlayUrl(url: String?) {
        // currentStream is read once, so the cast check and the cast launch use the same stream
        // even if the shared field changes.
        val stream = currentStream
        try {
            // Any exception from the cast lookup is logged and playback falls through to the
            // device; with a session but no current stream, it also plays locally.
            val session = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
            if (session != null && session.isConnected && stream != null) {
                CastLauncher.castStream(this, session, stream)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Local playback uses type 0, so a content uri is never involved here; updateLiveInfo runs
        // only on this path, not after casting.
        playUrl(url, 0, null)
        updateLiveInfo()
    }

    // type 0: stream url, 1: local file path, 2: content uri
    fun playUrl(url: String?, type: Int, uri: Uri?) {
        lastPlayingUrl = url
        // Only type 2 with a non-null uri uses that uri; types 0 and 1 and type 2 with a null uri
        // all parse url, and a null url becomes an empty Uri.
        val mediaUri = if (type == 2 && uri != null) uri else Uri.parse(url.orEmpty())
        if (isDefaultPlayer()) {
            val helper = playerBinding.videoView
            helper.typeofStream = streamType
            helper.streamType = streamType
            helper.uri = mediaUri
            // seekTime is a Long in milliseconds narrowed to Int; values above 2,147,483,647
            // (about 24.8 days) wrap. The ExoPlayer path does not read seekTime here.
            helper.seekWhenPrepared = seekTime.toInt()
            helper.openVideo()
            helper.requestLayout()
            helper.start()
        } else {
            // Without a controller this returns quietly, but lastPlayingUrl has already been
            // recorded.
            val controller = playerViewModel.exoPlayer ?: return
            // firstPlay is set before the new media item is handed over.
            controller.firstPlay = true
            controller.setMediaItem(MediaItem.fromUri(mediaUri))
        }
    }

    // Live TV's channel list by category (LiveCategoryDialogFragment); the channel picked there plays
    fun showChannelList() {
        // While a channel list dialog is attached, another key press does not open a second one.
        if (controllerFragment?.isAdded == true) return
        hidePlayerControls()
        val fragment = LiveCategoryDialogFragment()
        controllerFragment = fragment
        fragment.show(supportFragmentManager, "channel_list")
    }

    // Remote keys on live TV: OK opens the channel list, channel up/down change the channel
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (streamType == "live") {
            when (keyCode) {
                // OK opens the channel list only while the controls are hidden; with controls
                // shown, the branch does nothing and the key reaches super, so the focused control
                // gets the press.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (!isControllerVisible()) {
                    showChannelList()
                    return true
                }
                // Channel up and down are consumed here and routed to the subclass hooks; on
                // non-live streams every key goes to super.
                KeyEvent.KEYCODE_CHANNEL_UP -> { onPlayerStateChanged(); return true }
                KeyEvent.KEYCODE_CHANNEL_DOWN -> { onPlayPauseChanged(); return true }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The ExoPlayer instance is released and its reference nulled, so later currentPosition calls
     * return 0 and onPause finds nothing to pause; the controller itself stays in the view model.
     */
    fun releasePlayers() {
        playerViewModel.exoPlayer?.let {
            it.sleepTimer?.cancel()
            it.exoPlayer?.release()
            it.exoPlayer = null
        }
        if (isDefaultPlayer()) playerBinding.videoView.releasePlayer(true)
    }

    // Saves the watch time of what was playing; the view model's playing state then closes the screen
    fun closePlayer() {
        // The position, view model, stream and episode are captured before launching, so the
        // coroutine saves the values of this moment even if the shared companion fields change
        // meanwhile.
        val position = currentPosition()
        seekAndPlay(position, true)
        val viewModel = playerViewModel
        val stream = currentStream
        val episode = currentEpisode
        lifecycleScope.launch {
            when (streamType) {
                "movie" -> releaseMoviesCoroutine(false, position, stream, viewModel, true)
                "series" -> releaseSeriesCoroutine(false, position, episode, viewModel, true, stream)
                "live" -> releaseLiveCoroutine(position, stream, viewModel, true)
                else -> viewModel.playingState.value = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // In picture-in-picture mode the activity is paused but still visible, so playback
        // continues.
        if (!isInPictureInPictureMode) {
            if (isDefaultPlayer()) playerBinding.videoView.pause()
            else playerViewModel.exoPlayer?.exoPlayer?.pause()
        }
    }

    override fun onDestroy() {
        messageHandler.removeCallbacksAndMessages(null)
        // Both engines are released before super.onDestroy, after all pending handler callbacks
        // have been removed.
        releasePlayers()
        super.onDestroy()
    }

    // --- PlayerControl: the engine's requests ---
    override fun onControllerVisibilityChanged(visibility: Int) = setAspectRatio2(visibility)

    /**
     * Several PlayerControl requests share one hook: resetControls and restartFromBeginning both
     * reach onPlayerStateChanged, rewindToStart reaches onPlayPauseChanged, and
     * onControllerVisibilityChanged passes its visibility to setAspectRatio2 as the resize mode.
     */
    override fun onPlaybackEnded() = showSettings()

    override fun handleClick() = onChannelAction()

    override fun setControlsVisible(visible: Boolean) {
        if (visible) showController() else hidePlayerControls()
    }

    override fun resetControls() = onPlayerStateChanged()

    override fun toggleFullscreen() {
        // Portrait switches to sensor landscape; any other orientation, including undefined,
        // switches to sensor portrait. The sensor variants still follow the device within the
        // chosen orientation.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * setSeekEnabled shows or hides the controls instead of enabling or disabling seeking.
     */
    override fun setSeekEnabled(enabled: Boolean) = setControlsVisible(enabled)

    override fun restartFromBeginning() = onPlayerStateChanged()

    override fun rewindToStart() = onPlayPauseChanged()
}
