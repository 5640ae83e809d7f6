/*
 * Plays one URI through an IjkMediaPlayer inside a FrameLayout and drives the controls, touch
 * gestures, track dialog and picture-in-picture around it. Construction picks a render view from
 * preferences and adds a bottom subtitle TextView. setActivity must run next, because most UI
 * paths read mActivity, overlayHelper and the handlers it creates. openVideo waits until both uri
 * and surfaceHolder are set, then releases any old player, builds and configures a new one with
 * createPlayer, attaches the shared listener objects and calls prepareAsync, leaving currentState
 * at 1. The integer fields currentState and targetState gate start, pause, seekTo and the position
 * getters through isInPlaybackState, while onStatusChanged reacts to numeric status codes by
 * retrying, toggling the loading spinner or restoring saved track choices.
 */
package com.velbevel.devplayer.players.ijk.activities

import app.view.ViewUtils
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Rational
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.viewbinding.ViewBindings
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AppActivity
import app.player.listeners.PlayerErrorListener
import app.player.PlatformCompat
import com.velbevel.devplayer.players.exo.PlayerControl
import app.binding.ExoPlayerBinding
import app.binding.SubtitleLayoutBinding
import com.velbevel.devplayer.players.exo.PlayerDependencies
import app.player.listeners.PlayerInfoListener
import com.velbevel.devplayer.players.exo.PlayerControlsListener
import com.velbevel.devplayer.players.exo.PositionCallback
import com.velbevel.devplayer.players.exo.SpeedCallback
import app.player.listeners.AudioTrackListener
import app.player.listeners.DialogDismissListener
import app.player.listeners.PlayerCompletionListener
import app.player.listeners.PlayerMessageHandler
import app.player.listeners.PlayerPreparedListener
import app.player.listeners.PlayerSizeListener
import app.player.listeners.PlayerTouchListener
import app.player.listeners.RenderCallback
import app.player.listeners.SubtitleTrackListener
import app.player.listeners.VideoTrackListener
import app.database.AppPreferences
import render.FileMediaDataSource
import render.IRenderView
import render.PlayerUtils
import render.SurfaceRenderView
import render.TextureRenderView
import com.velbevel.devplayer.players.ijk.service.PlayerService
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat
import app.util.integerToFloat
import app.util.isNetworkAvailable
import app.util.isTvDevice
import app.util.CustomToast
import app.util.DateUtils
import app.util.DialogHelper
import app.util.RadioButtonFactory
import app.util.hide
import app.util.visible
import java.io.File
import java.io.IOException
import java.util.Formatter
import java.util.Locale
import android.view.WindowManager

/**
 * Implements MediaPlayerControl, so the standard player-control calls (start, pause, seekTo,
 * getDuration and the rest) land on mediaPlayer and are guarded by isInPlaybackState.
 * PlayerControlsListener supplies the button callbacks further down, several of which are empty.
 */
class IJKPlayerHelper(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), MediaController.MediaPlayerControl, PlayerControlsListener {

    companion object {
        /**
         * Six aspect values; only index 0 is read here, as the starting value of
         * currentAspectRatio.
         */
        @JvmField
        val aspectRatios = intArrayOf(0, 1, 2, 3, 4, 5)
    }

    // ── Playback state ───────────────────────────────────────────────────────
    var controlsShowing = false
    /**
     * While true, showControls leaves the controls layout hidden and only the lock button is
     * shown; toggleLock is what flips it.
     */
    var locked = false
    /**
     * Created on the main looper in setActivity; hideControls clears every pending callback and
     * message on it.
     */
    var uiHandler: Handler? = null
    @JvmField
    var backgroundHandler: Handler? = null
    var fullScreenValue = false
    /**
     * Compared with maxRetries in onStatusChanged(-1) and reset to 0 by statuses 2, 3 and 6.
     */
    var retryCount = 0
    /**
     * Set true when a retry is queued and false once the retry limit stops playback.
     */
    var retrying = false
    /**
     * Only null-checked: the speed and seek dialogs open only when this has been set.
     */
    var dialogHelper: PlayerDependencies? = null
    @JvmField
    var playerControl: PlayerControl? = null
    @JvmField
    var renderView: IRenderView? = null
    /**
     * The instance createPlayer builds and configures; setSpeedPlaying writes speed and the
     * soundtouch option to this field, while playback calls go through mediaPlayer.
     */
    var ijkMediaPlayer: IjkMediaPlayer? = null
    @JvmField
    var videoSarNum = 0
    @JvmField
    var videoSarDen = 0
    /**
     * openVideo returns without doing anything while this or surfaceHolder is null.
     */
    var uri: Uri? = null
    /**
     * Last code passed to onStatusChanged.
     */
    var status = 0
    /**
     * Assigned by setActivity; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity
    var audioManager: AudioManager? = null
    /**
     * Read in openVideo; the volume gesture scales the swipe ratio by it and clamps to it.
     */
    var maxVolume = 0
    @JvmField
    var gestureDetector: GestureDetectorCompat? = null
    /**
     * Width in pixels, read in openVideo; a scroll that starts right of its half adjusts volume,
     * left of it brightness.
     */
    var screenWidth = 0
    /**
     * openVideo binds each newly created player to this holder.
     */
    var surfaceHolder: IRenderView.ISurfaceHolder? = null
    /**
     * Shared finder: every use calls find(id) and then reads view, so the field always holds
     * whichever view was looked up last.
     */
    var overlayHelper: OverlayHelper? = null
    var alertDialog: androidx.appcompat.app.AlertDialog? = null

    // ── Audio / subtitle track flags ─────────────────────────────────────────
    var videoDisableAdded = false
    /**
     * These six flags are cleared at the start of each showTrackSelectionDialog call, so each
     * group gets one Disable button per dialog and its empty-state label follows the tracks found.
     */
    var audioDisableAdded = false
    var subtitleDisableAdded = false
    var hasVideoTrack = false
    var hasAudioTrack = false
    var hasSubtitleTrack = false

    @JvmField
    var surfaceWidth = 0
    @JvmField
    var surfaceHeight = 0
    /**
     * Applied to every render view that setRenderView installs.
     */
    var videoRotation = 0
    @JvmField
    var onCompletionListener: IMediaPlayer.OnCompletionListener? = null
    @JvmField
    var onPreparedListener: IMediaPlayer.OnPreparedListener? = null
    /**
     * Reset to 0 in openVideo and returned by getBufferPercentage; updateProgress multiplies it by
     * 10 to fit the 0..1000 seek bar.
     */
    @JvmField
    var currentBufferPercentage = 0
    var onErrorListener: IMediaPlayer.OnErrorListener? = null
    var onInfoListener: IMediaPlayer.OnInfoListener? = null
    @JvmField
    var seekWhenPrepared = 0

    // ── Formatter ────────────────────────────────────────────────────────────
    var mFormatBuilder: StringBuilder? = null
    /**
     * Appends into mFormatBuilder and is only created in openVideo; before that stringForTime
     * returns the text "null", which updateProgress checks for.
     */
    var mFormatter: Formatter? = null

    // ── EPG / stream info ────────────────────────────────────────────────────
    var timeElapsed: Long = 0
    /**
     * When this equals "live", status 2 skips the updateProgress call.
     */
    var typeofStream: String? = null
    /**
     * Set together with seekBarProgress; the next updateProgress seeks to this value once and then
     * clears the flag.
     */
    var currentPositionSeekbar = 0
    var seekBarProgress = false
    /**
     * While true, updateProgress returns 0 and leaves the seek bar and time labels untouched.
     */
    var dragging = false
    /**
     * Running offset built up in steps of 10000 ms by rewindForward and reset to 0 after the
     * queued seek runs.
     */
    var rewindForwardSkipMilliseconds = 0
    @JvmField
    var binding: ExoPlayerBinding? = null
    val logTag = "IJKPlayerVOD"
    var speed = 1.0f
    /**
     * Handed to the speed dialog and stored back from its callback.
     */
    var speedChecked = false
    val mediaControlAction = "media_control"
    val pausable = true
    val seekBackwardable = true
    val seekForwardable = true
    @JvmField
    var startVolume = -1
    @JvmField
    var pendingSeekPosition = -1L
    var hideEPGData = true
    /**
     * Delay in ms passed to showControlsWithTimeout, which requeues message 7 after it.
     */
    val defaultTimeout = 9000L
    /**
     * Retry limit checked in onStatusChanged(-1); once retryCount reaches 5 playback is stopped
     * and the error layout is shown.
     */
    val maxRetries = 5
    val controlTypeKey = "control_type"
    /**
     * Request code and extra used for the picture-in-picture broadcast intent built in onPipClick.
     */
    val pendingRequestCode = 1
    val controlTypeId = 1
    /**
     * Speed value that setSpeedPlaying hands to the player; set from the speed dialog callback.
     */
    var playingSpeed = 1.0f
    @JvmField
    var brightness = -1.0f
    /**
     * onControlsVisibilityChanged moves focus to the live focus view on TV devices only when this
     * is "live".
     */
    var streamType = "movie"

    // ── Listeners ────────────────────────────────────────────────────────────
    val seekListener = VideoSeekBarListener(this)
    @JvmField
    val messageHandler = PlayerMessageHandler(this, Looper.getMainLooper())
    var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener = PlayerSizeListener(this)
    val preparedListener = PlayerPreparedListener(this)
    val completionListener = PlayerCompletionListener(this)
    val playerInfoListener = PlayerInfoListener(3, this)
    val playerErrorListener = PlayerErrorListener(1, this)
    /**
     * This and the next two reuse the size, prepared and completion listener classes for the
     * buffering, seek-complete and timed-text callbacks, each as a separate instance registered in
     * openVideo.
     */
    val bufferingListener = PlayerSizeListener(this)
    val seekCompleteListener = PlayerPreparedListener(this)
    val timedTextListener = PlayerCompletionListener(this)
    /**
     * Added to each new render view in setRenderView and removed from the old one before it is
     * detached.
     */
    var mSHCallback: IRenderView.IRenderCallback = RenderCallback(this)

    @JvmField
    var aspectRatio = 4
    @JvmField
    var currentAspectRatio = aspectRatios[0]
    var appContext: Context? = null
    /**
     * Read from the "enableBackgroundPlay" preference during construction.
     */
    var backgroundPlayEnabled = false
    @JvmField
    var mediaPlayer: IMediaPlayer? = null
    @JvmField
    var videoWidth = 0
    @JvmField
    var videoHeight = 0
    @JvmField
    var currentState = 0
    @JvmField
    var targetState = 0
    @JvmField
    var subtitleDisplay: TextView? = null

    /**
     * Order matters: preferences and the service's player are read before setRender so a texture
     * view can bind to an existing player, and the subtitle view is added last so it sits above
     * the render view.
     */
    init {
        val renders = ArrayList<Int>()
        appContext = context.applicationContext
        backgroundPlayEnabled = AppPreferences.prefs?.getBoolean("enableBackgroundPlay", false) ?: false

        // Start the player service and reuse its shared player instance
        val serviceContext = getContext()
        // mediaPlayer is read from the service's static field right after startService is called;
        // setRender only binds to it if it is non-null.
        serviceContext.startService(Intent(serviceContext, PlayerService::class.java))
        mediaPlayer = PlayerService.mediaPlayer

        renders.clear()
        // The first enabled option wins in the order 1, 2, 0. With default preferences both 1 and
        // 2 are on, so 1 is chosen; 0 is used only when the first two are off and enableNoView is
        // on.
        if (AppPreferences.prefs?.getBoolean("enableSurfaceView", true) ?: true) renders.add(1)
        if (AppPreferences.prefs?.getBoolean("enableTextureView", true) ?: true) renders.add(2)
        if (AppPreferences.prefs?.getBoolean("enableNoView", false) ?: false) renders.add(0)
        // If every option is switched off the list would be empty, so 1 is added to keep
        // renders[0] valid.
        if (renders.isEmpty()) renders.add(1)
        setRender(renders[0])

        videoWidth = 0
        videoHeight = 0
        setFocusable(true)
        isFocusableInTouchMode = true
        requestFocus()

        currentState = 0
        targetState = 0

        val tv = TextView(context)
        subtitleDisplay = tv
        // Font size comes from "subtitleFontSize" (default 20); if reading or applying it throws,
        // the trace is printed and the view keeps its default size.
        try {
            tv.setTextSize(
                2,
                integerToFloat(AppPreferences.prefs?.getInt("subtitleFontSize", 20) ?: 20)
            )
        } catch (e: Exception) { e.printStackTrace() }
        subtitleDisplay?.setTextColor(ContextCompat.getColor(context, R.color.white))
        subtitleDisplay?.gravity = 17
        val lp = FrameLayout.LayoutParams(-1, -2, 80)
        // A 40-pixel bottom margin keeps subtitle text off the bottom edge of the layout.
        lp.setMargins(0, 0, 0, 40)
        addView(subtitleDisplay, lp)
    }

    /**
     * Maps 0 to no render view, 1 to a SurfaceRenderView and 2 to a TextureRenderView; any other
     * value is only logged, and the current view stays.
     */
    private fun setRender(renderType: Int) {
        when (renderType) {
            0 -> setRenderView(null)
            1 -> setRenderView(SurfaceRenderView(getContext()))
            // The texture view is bound to an already existing player and given its size and
            // sample ratio straight away, before setRenderView installs it.
            2 -> {
                val tv = TextureRenderView(getContext())
                val mp = mediaPlayer
                if (mp != null) {
                    tv.surfaceHolder.bindToMediaPlayer(mp)
                    tv.setVideoSize(mp.videoWidth, mp.videoHeight)
                    tv.setVideoSampleAspectRatio(mp.videoSarNum, mp.videoSarDen)
                    tv.setAspectRatio(currentAspectRatio)
                }
                setRenderView(tv)
            }
            else -> Log.e(logTag, String.format(Locale.getDefault(), "invalid render %d\n", renderType))
        }
    }

    /**
     * The old view is detached first: the player's display is cleared, the callback removed and
     * the view taken out, so the player no longer holds the old surface when the new one arrives.
     */
    private fun setRenderView(newView: IRenderView?) {
        if (renderView != null) {
            mediaPlayer?.setDisplay(null)
            val oldView = renderView?.view
            renderView?.removeRenderCallback(mSHCallback)
            renderView = null
            removeView(oldView)
        }
        // Passing null leaves the layout with no render view, which is how render type 0 works.
        if (newView == null) return

        renderView = newView
        aspectRatio = AppPreferences.prefs?.getInt("ijkAspectRatio", 3) ?: 3
        newView.setAspectRatio(aspectRatio)
        // Size and sample ratio are copied only when already known; both must be positive, so a
        // player that has not reported them yet leaves the view at its defaults.
        if (videoWidth > 0 && videoHeight > 0) newView.setVideoSize(videoWidth, videoHeight)
        if (videoSarNum > 0 && videoSarDen > 0) newView.setVideoSampleAspectRatio(videoSarNum, videoSarDen)
        val view = renderView?.view
        val lp = FrameLayout.LayoutParams(-2, -2, 17)
        view?.layoutParams = lp
        addView(view)
        // The callback is registered after the view is in the hierarchy; rotation is applied last
        // from videoRotation.
        renderView?.addRenderCallback(mSHCallback)
        renderView?.setVideoRotation(videoRotation)
    }

    /**
     * Does nothing unless dialogHelper is set. The callback stores the chosen speed and flag, then
     * setSpeedPlaying(false) applies playingSpeed and sets the soundtouch option to 0.
     */
    override fun onSpeedClick() {
        if (dialogHelper != null) {
            PlayerDependencies.showSpeedDialog(mActivity, speedChecked, speed, object : SpeedCallback {
                override fun onSpeedSelected(checked: Boolean, value: Float) {
                    playingSpeed = value
                    speedChecked = checked
                    setSpeedPlaying(false)
                }
            })
        }
    }

    /**
     * true sets ic_pause and false sets ic_play on the exo_play_pause view; does nothing before
     * setActivity because overlayHelper is still null.
     */
    fun updatePlayPauseButton(showPauseIcon: Boolean) {
        overlayHelper?.let { helper ->
            helper.find(R.id.exo_play_pause)
            val icon = if (showPauseIcon) R.drawable.ic_pause else R.drawable.ic_play
            val v = helper.view
            if (v is ImageView) v.setImageResource(icon)
            setFocusable(true)
        }
    }

    override fun onLockClick() {
        toggleLock()
    }

    override fun onNextClick() {}

    override fun onPreviousClick() {}

    /**
     * Checks the picture-in-picture app-op for this app's uid and package, using
     * unsafeCheckOpNoThrow from SDK 29 and checkOpNoThrow on 26 to 28; only a result of 0 counts
     * as allowed, and below 26 it is always false.
     */
    override fun onPipClick() {
        val manager = mActivity.getSystemService("appops") as AppOpsManager
        val sdk = Build.VERSION.SDK_INT
        val allowed = if (sdk >= 26) {
            if (sdk >= 29) {
                manager.unsafeCheckOpNoThrow("android:picture_in_picture", Process.myUid(), mActivity.packageName) == 0
            } else {
                manager.checkOpNoThrow("android:picture_in_picture", Process.myUid(), mActivity.packageName) == 0
            }
        } else {
            false
        }
        // Three outcomes: allowed on SDK 26+ enters picture-in-picture, not allowed opens the
        // system PiP settings screen for this package, and below 26 shows a toast and restarts the
        // video view.
        if (sdk >= 26) {
            if (allowed) {
                hideControls()
                val videoView = binding?.videoView
                if (videoView != null) {
                    // Playing state is read before the window changes, so the single action icon
                    // shows ic_play while playing and ic_pause while paused.
                    val playing = videoView.isPlaying()
                    try {
                        val root = binding?.root ?: return
                        if (sdk < 26) return
                        hideControls()
                        val actions = ArrayList<RemoteAction>()
                        val broadcast = if (sdk >= 26) {
                            PendingIntent.getBroadcast(
                                mActivity, pendingRequestCode,
                                Intent(mediaControlAction).putExtra(controlTypeKey, controlTypeId), 67108864
                            )
                        } else {
                            PendingIntent.getBroadcast(
                                mActivity, pendingRequestCode,
                                Intent(mediaControlAction).putExtra(controlTypeKey, controlTypeId), 134217728
                            )
                        }
                        val icon = Icon.createWithResource(
                            mActivity,
                            if (playing) R.drawable.ic_play else R.drawable.ic_pause
                        )
                        // The remote action fires a broadcast with the "media_control" action and
                        // control_type extra 1; it is the only action added.
                        actions.add(RemoteAction(icon, "play pause", "Play", broadcast))
                        // Aspect ratio is taken from the root view's current size, for example a
                        // 1920×1080 root gives Rational(1920, 1080); any exception raised while
                        // building or entering PiP is caught and printed.
                        val rational = Rational(root.width, root.height)
                        // From SDK 31 the builder passes through PlatformCompat.configureBuilder
                        // and gets an empty source-rect hint before the actions are set.
                        val builder = if (sdk >= 31) {
                            PlatformCompat.configureBuilder(PictureInPictureParams.Builder().setAspectRatio(rational))
                                .setSourceRectHint(Rect()).setActions(actions)
                        } else {
                            PictureInPictureParams.Builder().setAspectRatio(rational).setActions(actions)
                        }
                        mActivity.enterPictureInPictureMode(builder.build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val settingsUri = Uri.parse("package:" + mActivity.packageName)
                mActivity.startActivity(Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", settingsUri))
            }
        } else {
            Toast.makeText(mActivity, "Feature Not Supported!!", Toast.LENGTH_SHORT).show()
            binding?.videoView?.start()
        }
    }

    /**
     * Pauses before the dialog opens; playback restarts only from the dialog callback, after the
     * chosen position is applied.
     */
    override fun onSeekClick() {
        binding?.videoView?.pause()
        if (dialogHelper != null) {
            PlayerDependencies.showSeekDialog(mActivity, object : PositionCallback {
                override fun onPositionSelected(position: Long) {
                    // The chosen Long is narrowed to Int for seekTo, which seeks now when ready or
                    // stores the value in seekWhenPrepared.
                    seekTo(position.toInt())
                    binding?.videoView?.start()
                }
            })
        }
    }

    override fun onRotateClick() {
        // Requests orientation 6 when the current configuration orientation is 1 and 7 otherwise,
        // so each click switches to the other value.
        mActivity.requestedOrientation = if (resources.configuration.orientation == 1) 6 else 7
    }

    /**
     * Shows the progress bar, then builds and configures a fresh IjkMediaPlayer when uri is set.
     * When uri is null nothing is built and the current ijkMediaPlayer field, possibly null, is
     * returned; openVideo sets the data source after this returns.
     */
    fun createPlayer(): IjkMediaPlayer? {
        overlayHelper?.let { it.find(R.id.progressBar); it.show() }
        if (uri != null) {
            ijkMediaPlayer = IjkMediaPlayer()
            IjkMediaPlayer.native_setLogLevel(3)
            // With "decoder" on (the default) the mediacodec option is 1, auto-rotate follows its
            // own preference (default off) and handle-resolution-change is 0; with it off
            // mediacodec is 0.
            if (AppPreferences.getBooleanPref("decoder", true)) {
                ijkMediaPlayer?.setOption(4, "mediacodec", 1L)
                if (AppPreferences.getBooleanPref("mediacodec-auto-rotate", false))
                    ijkMediaPlayer?.setOption(4, "mediacodec-auto-rotate", 1L)
                else
                    ijkMediaPlayer?.setOption(4, "mediacodec-auto-rotate", 0L)
                ijkMediaPlayer?.setOption(4, "mediacodec-handle-resolution-change", 0L)
            } else {
                ijkMediaPlayer?.setOption(4, "mediacodec", 0L)
            }
            ijkMediaPlayer?.setOption(4, "subtitle", 1L)
            // The opensles option is set to 1 when the "OpenSLES" preference is false and to 0
            // when it is true or missing.
            if (!AppPreferences.getBooleanPref("OpenSLES", true))
                ijkMediaPlayer?.setOption(4, "opensles", 1L)
            else
                ijkMediaPlayer?.setOption(4, "opensles", 0L)

            // overlay-format gets a numeric value when "openGLPixelFormat" is false and the
            // "fcc-_es2" string when it is true or missing.
            if (!AppPreferences.getBooleanPref("openGLPixelFormat", true))
                ijkMediaPlayer?.setOption(4, "overlay-format", 842225234L)
            else
                ijkMediaPlayer?.setOption(4, "overlay-format", "fcc-_es2")

            ijkMediaPlayer?.setOption(4, "framedrop", 1L)
            ijkMediaPlayer?.setOption(4, "start-on-prepared", 1L)

            // user_agent is set in option category 1 from the userAgent preference, using the
            // default string given here when the preference is absent.
            val userAgent = AppPreferences.getStringPref("userAgent", "NovaStream")
            if (userAgent != "")
                ijkMediaPlayer?.setOption(1, "user_agent", userAgent)
            else
                ijkMediaPlayer?.setOption(1, "user_agent", AppPreferences.getStringPref("userAgent", "NovaStream"))

            ijkMediaPlayer?.setOption(4, "mediacodec-hevc", 1L)
            ijkMediaPlayer?.setOption(2, "skip_loop_filter", 48L)
            // Applies playingSpeed and switches the soundtouch option on, but only when
            // mediaPlayer is non-null at this moment.
            setSpeedPlaying(true)
        }
        return ijkMediaPlayer
    }

    fun deselectTrack(trackIndex: Int) {
        // Only acts when toIjkMediaPlayer gives back a non-null player; trackIndex is a position
        // in the track list.
        PlayerUtils.toIjkMediaPlayer(mediaPlayer)?.deselectTrack(trackIndex)
    }

    /**
     * When locked, the lock button is shown and message 9 is queued 2 seconds later. A value of
     * View.VISIBLE also refreshes the clock text and moves focus: live streams on TV devices focus
     * liveFocusView, everything else the default focus view.
     */
    fun onControlsVisibilityChanged(visibility: Int) {
        if (locked) {
            ViewUtils.show(binding?.lockButton, true)
            messageHandler.sendEmptyMessageDelayed(9, 2000L)
        }
        if (visibility == 0) {
            val time = DateUtils.getCurrentTime()
            binding?.controls?.tvTime?.text = time
            if (streamType == "live" && isTvDevice(context)) {
                binding?.controls?.liveFocusView?.requestFocus()
                return
            }
            binding?.controls?.defaultFocusView?.let { it.setFocusable(true); it.requestFocus() }
        }
    }

    override fun canPause(): Boolean = pausable

    override fun canSeekBackward(): Boolean = seekBackwardable

    override fun canSeekForward(): Boolean = seekForwardable

    override fun onResizeClick() {}

    /**
     * locked is set before hideControls or showControls runs, so the visibility callback sees the
     * new value; locking also shows the lock button and queues message 9 after 2 s, and unlocking
     * hides the button.
     */
    fun toggleLock() {
        if (!locked) {
            locked = true
            hideControls()
            ViewUtils.show(binding?.lockButton, true)
            messageHandler.sendEmptyMessageDelayed(9, 2000L)
        } else {
            locked = false
            showControls()
            ViewUtils.hide(binding?.lockButton, true)
        }
    }

    /**
     * Inflates the track layout and checks every required child by ID, throwing a
     * NullPointerException that names the missing resource; some views are looked up only for this
     * check. It then wires dismiss and font-size handlers, styles the window, fills one radio
     * group per track type and shows the dialog.
     */
    fun showTrackSelectionDialog() {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.subtitle_layout, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.endLayout) ?: missingView(R.id.endLayout)
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
            ?: missingView(R.id.ivBack)
        val radioGroupAudioTrack = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroupAudioTrack)
            ?: missingView(R.id.radioGroupAudioTrack)
        val radioGroupSubtitleTrack = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroupSubtitleTrack)
            ?: missingView(R.id.radioGroupSubtitleTrack)
        val radioGroupVideoTrack = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroupVideoTrack)
            ?: missingView(R.id.radioGroupVideoTrack)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_audio_track) ?: missingView(R.id.rl_audio_track)
        val root = view as ConstraintLayout
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_subtitle_settings)
            ?: missingView(R.id.rl_subtitle_settings)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_subtitle_track)
            ?: missingView(R.id.rl_subtitle_track)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.rl_video_track) ?: missingView(R.id.rl_video_track)
        val spinnerSubtitleFontSize = ViewBindings.findChildViewById<Spinner>(view, R.id.spinnerSubtitleFontSize)
            ?: missingView(R.id.spinnerSubtitleFontSize)
        val startingLayout = ViewBindings.findChildViewById<View>(view, R.id.startingLayout)
            ?: missingView(R.id.startingLayout)
        ViewBindings.findChildViewById<TextView>(view, R.id.textSetting) ?: missingView(R.id.textSetting)
        val tvNoAudioTrack = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoAudioTrack)
            ?: missingView(R.id.tvNoAudioTrack)
        val tvNoSubtitleTrack = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoSubtitleTrack)
            ?: missingView(R.id.tvNoSubtitleTrack)
        val tvNoVideoTrack = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoVideoTrack)
            ?: missingView(R.id.tvNoVideoTrack)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle_font_size)
            ?: missingView(R.id.tv_subtitle_font_size)

        val dialogBinding = SubtitleLayoutBinding(
            root, ivBack, radioGroupAudioTrack, radioGroupSubtitleTrack, radioGroupVideoTrack,
            spinnerSubtitleFontSize, startingLayout, tvNoAudioTrack, tvNoSubtitleTrack, tvNoVideoTrack
        )
        // The dialog is built on the inflated root, so the binding's views are the ones shown.
        val dialog = DialogHelper.createDialog(context, root)

        try {
            // Both the starting layout and the back arrow dismiss the dialog, with 0 and 2 passed
            // to the dismiss listener.
            startingLayout.setOnClickListener(DialogDismissListener(dialog, 0))
            ivBack.setOnClickListener(DialogDismissListener(dialog, 2))
            var currentSize = AppPreferences.prefs?.getInt("subtitleFontSize", 20) ?: 20
            // Spinner index is the font size minus 14; a stored size of 20 selects index 6, and
            // picking index 3 stores 17.
            currentSize -= 14
            spinnerSubtitleFontSize.setSelection(currentSize)
            spinnerSubtitleFontSize.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    // Spinner entries start at font size 14
                    AppPreferences.editor?.let { it.putInt("subtitleFontSize", position + 14); it.apply() }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            ivBack.setFocusable(true)
            ivBack.requestFocus()
        } catch (e: Exception) { e.printStackTrace() }

        // No dim behind the dialog, a right-to-left animation, full-size layout and a
        // ColorDrawable(0) background; on non-TV devices FLAG_NOT_FOCUSABLE is also set.
        dialog.window?.let { window ->
            window.setDimAmount(0f)
            window.attributes?.windowAnimations = R.style.DialogAnimationRightToLeft
            if (!isTvDevice(mActivity)) window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window.setLayout(-1, -1)
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        val player = mediaPlayer
        if (player != null) {
            // Flags start false for every dialog so each group gets exactly one Disable button and
            // the no-track labels reflect this player's list.
            hasSubtitleTrack = false; hasAudioTrack = false; hasVideoTrack = false
            audioDisableAdded = false; videoDisableAdded = false; subtitleDisableAdded = false
            // Current selections per type are read from the player: 1 feeds the video group, 2
            // audio and 3 subtitles, as the when below shows; -1 means none selected.
            val videoNo = PlayerUtils.getSelectedTrack(player, 1)
            val audioNo = PlayerUtils.getSelectedTrack(mediaPlayer, 2)
            val subtitleNo = PlayerUtils.getSelectedTrack(mediaPlayer, 3)
            val trackInfo = player.trackInfo
            val noSubtitleText = dialogBinding.tvNoSubtitleTrack
            val noVideoText = dialogBinding.tvNoVideoTrack
            if (!trackInfo.isNullOrEmpty()) {
                // The counter advances for every entry, including skipped ones, so each button's
                // id is that entry's position in trackInfo; the first entry gets 0.
                var track = -1
                for (trackInfo2 in trackInfo) {
                    track++
                    val type = trackInfo2.trackType
                    val format = trackInfo2.format
                    // Entries whose format is missing or not an IjkMediaFormat are skipped but
                    // still counted.
                    if (format == null || format !is IjkMediaFormat) continue
                    when (type) {
                        1 -> {
                            hasVideoTrack = true
                            val videoGroup = dialogBinding.radioGroupVideoTrack
                            if (!videoDisableAdded) {
                                videoDisableAdded = true
                                // A "Disable" button with id 11111111 is added once per group, in
                                // front of that group's first track, and starts checked when no
                                // track of that type is selected.
                                val dr = RadioButtonFactory.create(mActivity, "Disable", 11111111)
                                if (videoNo == -1) { dr.isChecked = true; videoGroup.setOnCheckedChangeListener(null) }
                                dr.tag = "2"; videoGroup.addView(dr)
                            }
                            val title = "$track, ${trackInfo2.infoInline}"
                            val trackId = if (track == -1) 111 else track
                            val rb = RadioButtonFactory.create(mActivity, title, trackId)
                            // The listener is cleared before addView because adding a checked
                            // button makes the RadioGroup report it; without this the listener
                            // attached in an earlier iteration would fire for the preselection.
                            if (track == videoNo) { rb.isChecked = true; videoGroup.setOnCheckedChangeListener(null) }
                            rb.tag = "2"; videoGroup.addView(rb)
                            // Replaced after every button; the final listener gets the originally
                            // selected index and the dialog.
                            videoGroup.setOnCheckedChangeListener(VideoTrackListener(this, videoNo, dialog))
                            noVideoText.visibility = View.GONE
                        }
                        2 -> {
                            hasAudioTrack = true
                            val audioGroup = dialogBinding.radioGroupAudioTrack
                            if (!audioDisableAdded) {
                                audioDisableAdded = true
                                val dr = RadioButtonFactory.create(mActivity, "Disable", 11111111)
                                if (audioNo == -1) { dr.isChecked = true; audioGroup.setOnCheckedChangeListener(null) }
                                dr.tag = "2"; audioGroup.addView(dr)
                            }
                            var lang = trackInfo2.language
                            // A track with no language is labelled "und" in its button text.
                            if (TextUtils.isEmpty(lang)) lang = "und"
                            val title = "$track, ${trackInfo2.infoInline}, $lang"
                            val trackId = if (track == -1) 111 else track
                            val rb = RadioButtonFactory.create(mActivity, title, trackId)
                            if (track == audioNo) { rb.isChecked = true; audioGroup.setOnCheckedChangeListener(null) }
                            rb.tag = "2"; audioGroup.addView(rb)
                            audioGroup.setOnCheckedChangeListener(AudioTrackListener(this, audioNo, dialog))
                            dialogBinding.tvNoAudioTrack.visibility = View.GONE
                        }
                        3 -> {
                            hasSubtitleTrack = true
                            val subtitleGroup = dialogBinding.radioGroupSubtitleTrack
                            if (!subtitleDisableAdded) {
                                subtitleDisableAdded = true
                                val dr = RadioButtonFactory.create(mActivity, "Disable", 11111111)
                                if (subtitleNo == -1) { dr.isChecked = true; subtitleGroup.setOnCheckedChangeListener(null) }
                                dr.tag = "2"; subtitleGroup.addView(dr)
                            }
                            val title = "$track, ${trackInfo2.infoInline}"
                            val trackId = if (track == -1) 111 else track
                            val rb = RadioButtonFactory.create(mActivity, title, trackId)
                            if (track == subtitleNo) { rb.isChecked = true; subtitleGroup.setOnCheckedChangeListener(null) }
                            rb.tag = "2"; subtitleGroup.addView(rb)
                            subtitleGroup.setOnCheckedChangeListener(SubtitleTrackListener(this, subtitleNo, dialog))
                            noSubtitleText.visibility = View.GONE
                        }
                    }
                }
                // Groups that received no track show their "no track" label; an empty or null
                // track list shows all three.
                if (!hasVideoTrack) noVideoText.visibility = View.VISIBLE
                if (!hasAudioTrack) dialogBinding.tvNoAudioTrack.visibility = View.VISIBLE
                if (!hasSubtitleTrack) noSubtitleText.visibility = View.VISIBLE
            } else {
                noVideoText.visibility = View.VISIBLE
                dialogBinding.tvNoAudioTrack.visibility = View.VISIBLE
                noSubtitleText.visibility = View.VISIBLE
            }
        }
        dialog.show()
    }

    /**
     * Same as rewindForward with the same flag.
     */
    fun skipSeek(rewind: Boolean) = rewindForward(rewind)

    // Accumulates the skip offset and shows it in the centre text for a moment
    fun rewindForward(rewind: Boolean) {
        // Each call adds or subtracts 10 s. Two forward presses give 20000 and show "+20s"; one
        // rewind from 0 gives -10000 and shows "-10s"; an offset of exactly 0 shows "0s" without a
        // plus.
        if (rewind) rewindForwardSkipMilliseconds -= 10000
        else rewindForwardSkipMilliseconds += 10000
        if (rewindForwardSkipMilliseconds > 0) {
            val text = "+" + rewindForwardSkipMilliseconds / 1000 + "s"
            overlayHelper?.let { it.find(R.id.tvCenterText); val v = it.view; if (v is TextView) v.text = text }
        } else {
            val text = (rewindForwardSkipMilliseconds / 1000).toString() + "s"
            overlayHelper?.let { it.find(R.id.tvCenterText); val v = it.view; if (v is TextView) v.text = text }
        }
        overlayHelper?.let { it.find(R.id.tvCenterText); it.show() }
        // Clearing every message and callback on messageHandler restarts the 2 s window, so rapid
        // presses collapse into one seek; it also drops any other queued messages such as 7 and 9.
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.postDelayed(Runnable {
            // Seeks by the offset gathered, then hides the text
            seekTo(getCurrentPosition() + rewindForwardSkipMilliseconds)
            rewindForwardSkipMilliseconds = 0
            overlayHelper?.let { it.find(R.id.tvCenterText); it.view?.visibility = View.GONE }
        }, 2000L)
    }

    /**
     * Always 0; no audio session is exposed.
     */
    override fun getAudioSessionId(): Int = 0

    override fun getBufferPercentage(): Int {
        // Returns the last stored percentage while a player exists and 0 once it is null.
        return if (mediaPlayer != null) currentBufferPercentage else 0
    }

    override fun getCurrentPosition(): Int {
        // 0 while not ready; otherwise the player's Long position narrowed to Int.
        return if (isInPlaybackState()) (mediaPlayer?.currentPosition ?: 0L).toInt() else 0
    }

    override fun getDuration(): Int {
        // -1 while not ready, so updateProgress skips the seek-bar fraction and still formats the
        // labels because -1 is not 0.
        return if (isInPlaybackState()) (mediaPlayer?.duration ?: 0L).toInt() else -1
    }

    fun getTrackInfo(): Array<ITrackInfo>? {
        val player = mediaPlayer
        // null when there is no player; otherwise whatever the player reports, which may itself be
        // null or empty.
        return if (player == null) null else player.trackInfo
    }

    /**
     * Hides the progress bar and the status view, then the controls.
     */
    fun hideProgress() {
        overlayHelper?.let { it.find(R.id.progressBar); it.view?.visibility = View.GONE }
        overlayHelper?.let { it.find(R.id.appVideoStatus); it.view?.visibility = View.GONE }
        hideControls()
    }

    /**
     * Hides all six gesture and seek overlays at once; does nothing when binding is null.
     */
    fun hideGestureOverlays() {
        binding?.let {
            ViewUtils.hide(it.brightnessBox, true)
            ViewUtils.hide(it.volumeBox, true)
            ViewUtils.hide(it.forwardOverlay, true)
            ViewUtils.hide(it.rewindOverlay, true)
            ViewUtils.hide(it.seekOverlay, true)
            ViewUtils.hide(it.centerOverlay, true)
        }
    }

    override fun isPlaying(): Boolean {
        // Needs both a ready state and the player reporting that it plays.
        return isInPlaybackState() && mediaPlayer?.isPlaying == true
    }

    /**
     * Hides the controls layout, clears the controls flag and every pending uiHandler message,
     * notifies both visibility listeners with View.GONE, and sets systemUiVisibility 6 on the
     * video view.
     */
    fun hideControls() {
        ViewUtils.hide(binding?.controls?.controlsLayout, true)
        controlsShowing = false
        uiHandler?.removeCallbacksAndMessages(null)
        onControlsVisibilityChanged(View.GONE)
        playerControl?.updateVisibility(View.GONE)
        binding?.videoView?.systemUiVisibility = 6
    }

    fun isControlsVisible(): Boolean {
        // Reads the actual view visibility, which can differ from controlsShowing; onSingleTapUp
        // relies on that difference.
        return binding?.controls?.controlsLayout?.visibility == View.VISIBLE
    }

    fun isInPlaybackState(): Boolean {
        // Only states other than -1, 0 and 1 count, and only with a player present; for example 2,
        // 3 and 4 all return true.
        return mediaPlayer != null &&
                currentState != -1 &&
                currentState != 0 &&
                currentState != 1
    }

    /**
     * Requires uri and surfaceHolder. Releases the old player without clearing targetState,
     * requests audio focus, builds the player, registers listeners, sets the data source, binds
     * the surface and starts prepareAsync, then sets up gestures and the seek bar and marks
     * currentState 1.
     */
    @TargetApi(23)
    fun openVideo() {
        val errorListener = playerErrorListener
        if (uri == null || surfaceHolder == null) return
        releasePlayer(false)
        // appContext is assigned in the constructor, so the non-null assertion holds for any
        // constructed instance.
        val am = appContext!!.getSystemService("audio") as AudioManager
        am.requestAudioFocus(null, 3, 1)
        try {
            val player: IMediaPlayer? = createPlayer()
            mediaPlayer = player
            if (player != null) {
                player.setOnPreparedListener(preparedListener)
                player.setOnVideoSizeChangedListener(mSizeChangedListener)
                player.setOnCompletionListener(completionListener)
                player.setOnErrorListener(errorListener)
                player.setOnInfoListener(playerInfoListener)
                player.setOnBufferingUpdateListener(bufferingListener)
                player.setOnSeekCompleteListener(seekCompleteListener)
                player.setOnTimedTextListener(timedTextListener)
                currentBufferPercentage = 0

                val currentUri = uri!!
                val scheme = currentUri.scheme
                // From SDK 23, when "decoder" is on and the URI has no scheme or a "file" scheme,
                // the file is read through FileMediaDataSource; for example "/sdcard/a.mp4" has no
                // scheme and becomes File("/sdcard/a.mp4"). Other URIs, such as http ones, go
                // through setDataSource with the context.
                if (Build.VERSION.SDK_INT >= 23) {
                    if ((AppPreferences.prefs?.getBoolean("decoder", true) ?: true) &&
                        (TextUtils.isEmpty(scheme) || scheme.equals("file", ignoreCase = true))) {
                        // When the URI has no path the whole URI string is used as the file name.
                        val file = File(currentUri.path ?: currentUri.toString())
                        player.setDataSource(FileMediaDataSource(file))
                    } else {
                        player.setDataSource(appContext, uri)
                    }
                } else {
                    player.setDataSource(appContext, uri)
                }

                // The surface must be bound before prepareAsync so decoded frames have somewhere
                // to go; with no holder the display is cleared instead.
                val current = mediaPlayer
                val sh = surfaceHolder
                if (current != null) {
                    if (sh == null) current.setDisplay(null)
                    else sh.bindToMediaPlayer(current)
                }
                player.setAudioStreamType(3)
                player.setScreenOnWhilePlaying(true)
                System.currentTimeMillis()
                // prepareAsync returns at once; readiness is reported through preparedListener.
                player.prepareAsync()

                screenWidth = mActivity.resources.displayMetrics.widthPixels
                val manager = mActivity.getSystemService("audio") as AudioManager
                audioManager = manager
                maxVolume = manager.getStreamMaxVolume(3)
                // A new GestureDetectorCompat is created on every open, so setupGestures, which
                // only creates one when null, keeps this one.
                gestureDetector = GestureDetectorCompat(mActivity, PlayerGestureListener())

                setupGestures()
                binding?.controls?.seekBar?.let {
                    it.setOnSeekBarChangeListener(seekListener)
                    // Progress runs 0..1000, so updateProgress stores thousandths of the duration.
                    it.max = 1000
                }
                val builder = StringBuilder()
                mFormatBuilder = builder
                mFormatter = Formatter(builder, Locale.getDefault())
                // Set last, so an exception in any earlier step leaves the state at -1 from the
                // catch blocks.
                currentState = 1
            }
        } catch (ex: IOException) {
            // Every failure path marks both states -1 and reports what 1 and extra 0 to the error
            // listener, passing whatever mediaPlayer holds at that point.
            Log.w(logTag, "Unable to open content: $uri", ex)
            currentState = -1; targetState = -1
            errorListener.onError(mediaPlayer, 1, 0)
        } catch (ex: IllegalArgumentException) {
            Log.w(logTag, "Unable to open content: $uri", ex)
            currentState = -1; targetState = -1
            errorListener.onError(mediaPlayer, 1, 0)
        } catch (e: NullPointerException) {
            Log.w(logTag, "Unable to open content: $uri", e)
            currentState = -1; targetState = -1
            errorListener.onError(mediaPlayer, 1, 0)
        } catch (e: Exception) {
            Log.w(logTag, "Unable to open content: $uri", e)
            currentState = -1; targetState = -1
            errorListener.onError(mediaPlayer, 1, 0)
        }
    }

    /**
     * Does nothing to the player unless it is in a playback state, but always sets targetState to
     * 3; the button icon is updated in step with the pause or start call.
     */
    fun togglePlayPause() {
        if (isInPlaybackState()) {
            val player = mediaPlayer
            if (player != null) {
                val state: Int
                if (player.isPlaying) {
                    player.pause()
                    updatePlayPauseButton(true)
                    state = 3
                } else {
                    player.start()
                    updatePlayPauseButton(false)
                    state = 4
                }
                currentState = state
            }
        }
        targetState = 3
    }

    /**
     * No-op when there is no player. reset runs before release, currentState goes to 0, and
     * targetState is cleared only when isReset is true, which lets openVideo keep the requested
     * state across a reopen.
     */
    fun releasePlayer(isReset: Boolean) {
        mediaPlayer?.let { mp ->
            mp.reset(); mp.release(); mediaPlayer = null
            currentState = 0
            if (isReset) targetState = 0
            (mActivity.getSystemService("audio") as AudioManager).abandonAudioFocus(null)
        }
    }

    fun selectTrack(trackIndex: Int) {
        // Only acts when toIjkMediaPlayer returns a non-null player; the index is a position in
        // trackInfo.
        PlayerUtils.toIjkMediaPlayer(mediaPlayer)?.selectTrack(trackIndex)
    }

    override fun pause() {
        // Pauses only a playing, ready player; targetState is set to 4 even when nothing was
        // paused.
        if (isInPlaybackState() && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            currentState = 4
            updatePlayPauseButton(true)
        }
        targetState = 4
    }

    /**
     * Uses the pending seek-bar value when seekBarProgress is set, seeking there once, and
     * otherwise the live position; it returns that position. For example position 30000 and
     * duration 120000 give progress 250, and a 45% buffer gives secondary progress 450.
     */
    fun updateProgress(): Int {
        if (dragging) return 0
        val position = if (seekBarProgress) { val v = currentPositionSeekbar; seekTo(v); seekBarProgress = false; v }
                       else getCurrentPosition()
        binding?.controls?.seekBar?.let { sb ->
            if (getDuration() > 0) sb.progress = (position * 1000L / getDuration()).toInt()
            sb.secondaryProgress = getBufferPercentage() * 10
        }
        if (getDuration() != 0) {
            val text = stringForTime(position)
            binding?.controls?.tvCurrentTime?.text =
                if (text != "null" && text.isNotEmpty()) stringForTime(position) else "00:00"
            binding?.controls?.tvDuration?.text = stringForTime(getDuration())
        }
        return position
    }

    /**
     * Shows the controls and syncs the button only when they are not already marked showing, sends
     * message 1 at once, and requeues message 7; a timeout of 0 or less leaves no message 7
     * pending.
     */
    fun showControlsWithTimeout(milliseconds: Long) {
        if (!controlsShowing) { showControls(); mediaPlayer?.let { updatePlayPauseButton(it.isPlaying) } }
        messageHandler.sendEmptyMessage(1)
        messageHandler.removeMessages(7)
        if (milliseconds > 0) messageHandler.sendEmptyMessageDelayed(7, milliseconds)
    }

    fun showLoading(show: Boolean) {
        // Toggles only the progress bar; the video view is always made visible.
        overlayHelper?.let { it.find(R.id.progressBar); it.view?.visibility = if (show) View.VISIBLE else View.GONE }
        binding?.videoView?.visibility = View.VISIBLE
    }

    override fun seekTo(pos: Int) {
        // Sends the seek now when ready; otherwise the position waits in seekWhenPrepared.
        if (isInPlaybackState()) {
            System.currentTimeMillis()
            mediaPlayer?.seekTo(pos.toLong())
            seekWhenPrepared = 0
        } else {
            seekWhenPrepared = pos
        }
    }

    /**
     * Must be called before any UI path runs: it sets mActivity and creates both handlers on the
     * main looper plus the overlay finder.
     */
    fun setActivity(activity: Activity) {
        mActivity = activity
        uiHandler = Handler(Looper.getMainLooper())
        backgroundHandler = Handler(Looper.getMainLooper())
        overlayHelper = OverlayHelper(activity)
    }

    fun setSpeedPlaying(enabled: Boolean) {
        // Guarded by mediaPlayer but applied to ijkMediaPlayer; enabled maps to soundtouch 1 and
        // false to 0.
        if (mediaPlayer != null) {
            ijkMediaPlayer?.setSpeed(playingSpeed)
            ijkMediaPlayer?.setOption(4, "soundtouch", if (enabled) 1L else 0L)
        }
    }

    override fun start() {
        // Starts only when ready; targetState becomes 3 whenever a player exists, even if it is
        // not ready yet.
        if (isInPlaybackState()) { mediaPlayer?.start(); currentState = 3; updatePlayPauseButton(false) }
        if (mediaPlayer != null) targetState = 3
    }

    fun showControls() {
        // When locked the layout stays hidden and controlsShowing stays false, yet the visibility
        // callbacks are still told View.VISIBLE.
        if (!locked) {
            ViewUtils.show(binding?.controls?.controlsLayout, true)
            controlsShowing = true
        }
        onControlsVisibilityChanged(View.VISIBLE)
        playerControl?.updateVisibility(View.VISIBLE)
    }

    override fun onEpisodesClick() {}

    /**
     * Stores the code and reacts to -1, 1, 2, 3, 4, 6 and 10; other codes are only stored.
     */
    fun onStatusChanged(new_status: Int) {
        status = new_status
        val handler = messageHandler
        when (new_status) {
            -1 -> {
                // retryCount is not changed here, so this branch only compares it with the limit
                // of 5.
                if (retryCount >= maxRetries) {
                    // Too many retries: stop and show the error message
                    hideProgress()
                    val msg = mActivity.resources.getString(R.string.small_problem)
                    binding?.let {
                        ViewUtils.hide(it.videoView, true)
                        ViewUtils.show(it.errorLayout, true)
                        it.errorText.text = msg
                    }
                    stopPlayback(); retrying = false
                } else {
                    // Only positions above 1000 ms are saved under "seekTime"; at 800 ms the
                    // earlier saved value is kept. Message 8 is then queued after 5 s.
                    val time = mediaPlayer?.currentPosition ?: 0L
                    if (time > 1000L) {
                        AppPreferences.editor?.let { it.putLong("seekTime", time); it.apply() }
                    }
                    retrying = true
                    handler.removeCallbacksAndMessages(8)
                    handler.sendEmptyMessageDelayed(8, 5000L)
                }
            }
            6 -> { retryCount = 0; updatePlayPauseButton(true); showLoading(false) }
            10 -> {
                // When offline a 3-second toast appears and message 8 is queued after 5 s; the
                // loading spinner is shown in both cases.
                if (!isNetworkAvailable(false)) {
                    CustomToast.ToastFactory.makeToast(3000, 2,
                        AppActivity.getAppContext(), "Your are offline, please check your internet connection").show()
                    handler.removeCallbacksAndMessages(8)
                    handler.sendEmptyMessageDelayed(8, 5000L)
                }
                showLoading(true)
            }
            1 -> showLoading(true)
            // Preference values mean: -2 no saved choice, -1 disabled, anything else a track
            // position. With subtitles enabled and selSub 5 while track 4 is current, track 5 is
            // selected; with subtitles disabled, selSub -2 and track 4 current, track 4 is
            // deselected.
            2 -> {
                // Restore the track selections saved in preferences
                val videoNo = PlayerUtils.getSelectedTrack(mediaPlayer, 1)
                val audioNo = PlayerUtils.getSelectedTrack(mediaPlayer, 2)
                val subtitleNo = PlayerUtils.getSelectedTrack(mediaPlayer, 3)
                val selSub = AppPreferences.prefs?.getInt("selected_subtitle_id", -2) ?: -2
                if (AppPreferences.prefs?.getBoolean("subTitleEnable", true) ?: true) {
                    if (selSub != -2 && selSub != subtitleNo) { if (selSub == -1) deselectTrack(subtitleNo) else selectTrack(selSub) }
                } else {
                    if (selSub == -2) { if (subtitleNo != -1) deselectTrack(subtitleNo) }
                    else if (selSub != subtitleNo) { if (selSub == -1) deselectTrack(subtitleNo) else selectTrack(selSub) }
                }
                val selAudio = AppPreferences.prefs?.getInt("selected_audio_id", -2) ?: -2
                // Audio and video follow the same rule without an enable switch: -2 leaves the
                // player's choice, -1 deselects the current track, other values select that
                // position.
                if (selAudio != -2 && selAudio != audioNo) { if (selAudio == -1) deselectTrack(audioNo) else selectTrack(selAudio) }
                val selVideo = AppPreferences.prefs?.getInt("selected_video_id", -2) ?: -2
                if (selVideo != -2 && selVideo != videoNo) { if (selVideo == -1) deselectTrack(videoNo) else selectTrack(selVideo) }
                retryCount = 0
                // After restoring tracks the controls are shown with the default timeout and the
                // spinner is hidden.
                showControlsWithTimeout(defaultTimeout)
                if (typeofStream != "live") updateProgress()
                showLoading(false); updatePlayPauseButton(true)
            }
            // Clears the retry count, updates the button with false and hides the spinner.
            3 -> { retryCount = 0; updatePlayPauseButton(false); showLoading(false) }
            // Updates the button with true and shows the controls with the default timeout.
            4 -> { updatePlayPauseButton(true); showControlsWithTimeout(defaultTimeout) }
        }
    }

    fun stopPlayback() {
        // stop then release, without reset; both states return to 0 and audio focus is abandoned
        // through appContext.
        val player = mediaPlayer
        if (player != null) {
            player.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            currentState = 0
            targetState = 0
            (appContext?.getSystemService("audio") as AudioManager).abandonAudioFocus(null)
        }
    }

    fun stringForTime(milliseconds: Int): String {
        val totalSeconds = milliseconds / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600
        // The formatter appends into the shared builder, so it is cleared first; without this each
        // result would contain all earlier ones. For example 3,725,000 ms gives "1:02:05" and
        // 125,000 ms gives "02:05".
        mFormatBuilder?.setLength(0)
        return if (hours > 0) mFormatter?.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        else mFormatter?.format("%02d:%02d", minutes, seconds).toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupGestures() {
        // Creates a detector only if openVideo has not made one, then routes all touches on the
        // root through PlayerTouchListener.
        if (gestureDetector == null) gestureDetector = GestureDetectorCompat(mActivity, PlayerGestureListener())
        binding?.root?.isClickable = true
        binding?.root?.setOnTouchListener(PlayerTouchListener(this))
    }

    fun updateDecoderLabel() {
        binding?.controls?.tvDecoder?.let {
            // Shows "HW" when the "decoder" preference is on or missing and "SW" when it is off.
            it.text = if (AppPreferences.prefs?.getBoolean("decoder", true) ?: true) "HW" else "SW"
        }
    }

    // ── Inner: Gesture listener ──────────────────────────────────────────────

    inner class PlayerGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Set by onDown and cleared by the first scroll event, so direction and screen side are
         * decided once per gesture.
         */
        var gestureStarted = false
        /**
         * true when the gesture began right of the screen's middle.
         */
        var isVolumeGesture = false
        /**
         * true when the first scroll step moved at least as far sideways as vertically; such
         * gestures change neither volume nor brightness.
         */
        var isHorizontalScroll = false

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Consumes double taps without any action.
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            gestureStarted = true
            return super.onDown(e)
        }

        /**
         * delta is measured from the gesture's first touch, so an upward swipe is positive and the
         * level is computed fresh from the stored base rather than summed per event. Dragging up
         * 540 px on a 1080 px tall video view gives ratio 0.5.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val x = e1?.x ?: 0f
            val delta = (e1?.y ?: 0f) - e2.y
            if (gestureStarted) {
                isHorizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY)
                isVolumeGesture = x > screenWidth * 0.5f
                gestureStarted = false
            }
            if (!isHorizontalScroll) {
                val layout = binding?.videoView
                if (layout != null) {
                    val ratio = delta / layout.height
                    if (isVolumeGesture) {
                        try {
                            audioManager?.let { am ->
                                if (startVolume == -1) {
                                    startVolume = am.getStreamVolume(3)
                                    if (startVolume < 0) startVolume = 0
                                }
                                hideControls()
                                // Swipe ratio times max volume, truncated, plus the base, then
                                // clamped to 0..maxVolume. With max 15 and base 5, ratio 0.5 gives
                                // 7 + 5 = 12; ratio -0.5 gives -2, which clamps to 0.
                                val volume = (ratio * maxVolume).toInt() + startVolume
                                val targetVolume = if (volume > maxVolume) maxVolume else if (volume < 0) 0 else volume
                                audioManager?.setStreamVolume(3, targetVolume, 0)
                                // Shown as a percentage of max, for example 12 of 15 gives 80; at
                                // 0 the text becomes "off" and the mute icon is used.
                                val percentage = (targetVolume * 1.0 / maxVolume * 100).toInt()
                                var volumeText = "$percentage%"
                                if (percentage == 0) volumeText = "off"
                                overlayHelper?.let {
                                    it.find(R.id.ivVolumeIcon)
                                    val icon = if (percentage == 0) R.drawable.ic_volume_mute
                                               else R.drawable.ic_volume_up_white_36dp
                                    val v = it.view
                                    if (v is ImageView) v.setImageResource(icon)
                                }
                                binding?.brightnessBox?.let { ViewUtils.hide(it, true) }
                                binding?.volumeBox?.let { ViewUtils.show(it, true) }
                                overlayHelper?.let {
                                    it.find(R.id.tvVolumePercentage)
                                    val v = it.view
                                    if (v is TextView) v.text = volumeText
                                    it.show()
                                }
                                overlayHelper?.let {
                                    it.find(R.id.volumeProgressbar)
                                    val v = it.view
                                    if (v is ProgressBar) v.progress = percentage
                                    it.show()
                                }
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                    } else {
                        // On first use the base comes from the window: 0 or below starts at 0.5,
                        // and a value under 0.01 is raised to 0.01.
                        if (brightness < 0.0f) {
                            val current = mActivity.window.attributes.screenBrightness
                            brightness = current
                            if (current <= 0.0f) brightness = 0.5f
                            else if (current < 0.01f) brightness = 0.01f
                        }
                        binding?.volumeBox?.visibility = View.GONE
                        binding?.brightnessBox?.visibility = View.VISIBLE
                        val layoutParams = mActivity.window.attributes
                        // New brightness is base plus ratio, clamped to 0.01..1.0. A base of 0.5
                        // with ratio 0.3 gives 0.8 and shows "80 %".
                        val newBrightness = brightness + ratio
                        layoutParams.screenBrightness = newBrightness
                        if (newBrightness > 1.0f) layoutParams.screenBrightness = 1.0f
                        else if (newBrightness < 0.01f) layoutParams.screenBrightness = 0.01f
                        val brightnessPercent = (layoutParams.screenBrightness * 100).toInt()
                        overlayHelper?.let {
                            it.find(R.id.tvBrightnessPercentage)
                            val v = it.view
                            if (v is TextView) v.text = "$brightnessPercent %"
                        }
                        overlayHelper?.let {
                            it.find(R.id.brightnessProgressbar)
                            val v = it.view
                            if (v is ProgressBar) v.progress = brightnessPercent
                        }
                        // Writing the attributes back to the window is what applies the new
                        // brightness.
                        mActivity.window?.attributes = layoutParams
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * When controlsShowing is set the controls are hidden. Otherwise a layout that is visible
         * without the flag is hidden directly, and a hidden one is shown with the default timeout;
         * taps are always consumed.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (controlsShowing) {
                if (controlsShowing) hideControls()
            } else {
                val controlsView = binding?.controls?.controlsLayout
                if (controlsView != null) {
                    if (controlsView.visibility == View.VISIBLE) {
                        controlsView.visibility = View.GONE
                        return true
                    }
                    showControlsWithTimeout(defaultTimeout)
                }
            }
            return true
        }
    }

    // ── Inner: Overlay helper ────────────────────────────────────────────────

    inner class OverlayHelper(val activity: Activity) {
        /**
         * Holds the result of the last find call, or null when that ID is not in the activity's
         * views.
         */
        var view: View? = null

        fun find(id: Int) {
            // Searches the activity's whole view hierarchy, not this layout.
            view = activity.findViewById<View>(id)
        }

        fun show() {
            // No-op when the last find returned null.
            view?.visibility = View.VISIBLE
        }
    }
}
