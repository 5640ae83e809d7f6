package com.velbevel.devplayer.players.exo

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Rational
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout

import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AppActivity
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerView

import app.player.BrightnessClickListener
import app.player.DataSourceUtil
import app.player.DismissClickListener
import app.player.LockClickListener
import app.player.PlatformCompat
import app.player.PlayerCancelListener
import app.player.PlayerClickListener
import app.player.PlayerDismissListener
import app.player.PlayerTouchListener
import app.player.ResizeClickListener
import app.player.RotateClickListener
import app.player.SpeedClickListener
import app.player.TrackSelectionClickListener

import i4.DialogHelper
import i4.RadioSelectionListener

import i6.f1_2
import i6.h0_2
import i6.k1_2
import i6.l1_2
import i6.m
import i6.n1_2
import i6.r_2
import i6.u0_2
import i6.v0_2
import i6.y1_2

import l0.b0_2

import m4.PlayerControl

import o8.l_2

import r7.v_2

import ra.i2_2

import app.binding.PlayerLayoutBinding

import app.util.CustomToast
import app.util.DateUtils
import app.util.FocusScaleListener
import app.util.RadioButtonFactory
import app.util.getStringById
import app.util.isTablet

import app.ui.ActionClickListener
import app.ui.ActivityClickListener
import app.ui.ClickListenerBack
import app.ui.ClickListenerNext
import app.ui.DialogClickHandler

import app.database.AppPreferences

import app.util.ErrorReporter
import y4.ViewClickUtils
import y4.ViewUtils

import z3.MinutesCallback
import z3.MovieDetailCallback
import z3.PlayerActionListener
import z3.PositionCallback
import z3.SpeedCallback
import z3.TrackSelectedCallback

import java.util.Locale
import java.util.Timer

import kotlin.math.abs

class ExoPlayerController : StyledPlayerView.ControllerVisibilityListener,
    AudioManager.OnAudioFocusChangeListener, PlayerActionListener {

    // --- Player Components ---
    var exoPlayer: h0_2? = null
    var lastTracks: y1_2? = null
    val playbackSpeeds = intArrayOf(0, 1, 2, 3, 4)
    var speedFactor = 1f
    var isPlayingSpeed = false
    var firstPlay = true

    // --- Helpers & Utilities ---
    val messageBuilder: Lazy<StringBuilder> = lazy { StringBuilder() }
    var dialogHelper: DialogHelper? = null
    lateinit var activity: Activity
    var overlayHelper: PlayerControl? = null
    var sleepTimer: Timer? = null
    val playerListener = PlayerEventListener()

    // --- State Flags ---
    var controlsLocked = false
    var trackDialogShown = false

    // --- Media / Track Selection ---
    lateinit var trackSelector: o8.f_2
    var trackParams: l_2? = null
    lateinit var dataSourceFactory: r8.c_2.a_2

    // --- Audio / Volume / Gesture ---
    lateinit var gestureDetector: l0.e_2
    var audioManager: AudioManager? = null
    var initialVolume = 0
    var maxVolume = 100
    var screenBrightness = 0f
    var viewWidth = 0
    var pendingSeekMs = -1L

    // --- UI Components ---
    var playerBinding: PlayerLayoutBinding? = null

    // Progress related
    var updateProgressView: ProgressBar? = null
    var bufferingProgressBar: ProgressBar? = null
    var timeBar: DefaultTimeBar? = null
    var seekBar: AppCompatSeekBar? = null

    // Buttons
    var nextButton: ImageButton? = null
    var previousButton: ImageButton? = null
    var subtitleButton: ImageButton? = null
    var pipButton: ImageButton? = null
    var muteButton: ImageButton? = null
    var fastForwardButton: ImageButton? = null
    var playPauseButton: ImageButton? = null
    var rewindButton: ImageButton? = null
    var speedButton: ImageButton? = null
    var playButton: ImageButton? = null
    var settingsButton: ImageButton? = null
    var resizeButton: ImageButton? = null
    var rotateButton: ImageButton? = null

    // Texts
    var titleTextView: TextView? = null
    var infoText: TextView? = null
    var currentTimeText: TextView? = null
    var clockText: TextView? = null
    var bitrateText: TextView? = null
    var progressText: TextView? = null
    var percentageText: TextView? = null
    var muteStatusText: TextView? = null

    // Layouts
    var liveContainer: ConstraintLayout? = null
    var vodContainer: ConstraintLayout? = null

    // Images
    var backButton: ImageView? = null
    var logoView: ImageView? = null
    var brightnessIcon: ImageView? = null

    // --- Picture-in-picture broadcast ---
    val mediaControlAction = "media_control"
    val extraControlType = "control_type"
    val pipRequestCode = 1
    val pipControlValue = 1

    // --- Handler messages ---
    val msgHideControls = 1
    val msgResume = 2
    val msgHideOverlay = 3
    val msgClearMessage = 4
    val msgCheckLive = 5

    val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                msgResume -> {
                    if (pendingSeekMs >= 0) {
                        exoPlayer?.V(5, pendingSeekMs)
                        pendingSeekMs = -1L
                    }
                }

                msgHideControls -> {
                    hideControlButtons()
                }

                msgHideOverlay -> {
                    ViewUtils.hide(playerBinding?.lockButton, true)
                }

                msgClearMessage -> {
                    ViewUtils.hide(playerBinding?.messageText, true)
                    playerBinding?.messageText?.let { it.text = "" }
                    messageBuilder.value.setLength(0)
                }

                msgCheckLive -> {
                    if (StreamInfo.streamType != "live") {
                        startPlayback()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun resetPlayer(exoPlay: ExoPlayerController) {
            try {
                exoPlay.exoPlayer?.apply {
                    n0(true)
                    p()
                    prepare()
                    n0(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showSpeedDialog() {
        if (dialogHelper != null) {
            DialogHelper.showSpeedDialog(activity, isPlayingSpeed, speedFactor, object : SpeedCallback {
                override fun onSpeedSelected(enabled: Boolean, speed: Float) {
                    speedFactor = speed
                    isPlayingSpeed = enabled
                    exoPlayer?.let {
                        val params = it.e()
                        it.d(k1_2(speed, params.b))
                    }
                }
            })
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) exoPlayer?.pause()
    }

    override fun onControlsLockClicked() {
        toggleControlsLock()
    }

    override fun showTrackSelectionDialog() {
        val player = exoPlayer
        if (player != null && !trackDialogShown) {
            if (TrackSelectionDialog.willHaveContent(player)) {
                trackDialogShown = true
                val dialog = TrackSelectionDialog.createForPlayer(player, PlayerDismissListener(this))
                val fragmentManager = if (activity is StreamExoIJKPlayerActivity) {
                    (activity as StreamExoIJKPlayerActivity).e0()
                } else {
                    null
                }
                if (fragmentManager != null) {
                    dialog.y0(fragmentManager, null)
                }
            }
        }
    }

    override fun enterPictureInPicture() {
        val v = activity.getSystemService("appops") as AppOpsManager

        var inPipMode = false
        if (Build.VERSION.SDK_INT >= 26) {
            inPipMode = if (Build.VERSION.SDK_INT >= 29) {
                v.unsafeCheckOpNoThrow(
                    "android:picture_in_picture",
                    android.os.Process.myUid(),
                    activity.packageName
                ) == 0
            } else {
                v.checkOpNoThrow(
                    "android:picture_in_picture",
                    android.os.Process.myUid(),
                    activity.packageName
                ) == 0
            }
        }

        if (Build.VERSION.SDK_INT >= 26) {
            if (inPipMode) {
                hideController()
                exoPlayer?.let {
                    val isPlaying: Boolean = it.isPlaying
                    try {
                        (playerBinding ?: return).rootView.let { it2 ->
                            if (Build.VERSION.SDK_INT < 26) return

                            hideController()

                            val actions: MutableList<RemoteAction> = ArrayList()

                            val playPauseIntent = if (Build.VERSION.SDK_INT >= 26) {
                                PendingIntent.getBroadcast(
                                    activity,
                                    pipRequestCode,
                                    Intent(mediaControlAction).putExtra(
                                        extraControlType,
                                        pipControlValue
                                    ),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                            } else {
                                PendingIntent.getBroadcast(
                                    activity,
                                    pipRequestCode,
                                    Intent(mediaControlAction).putExtra(
                                        extraControlType,
                                        pipControlValue
                                    ),
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }

                            val icon = Icon.createWithResource(
                                activity,
                                (if (isPlaying) R.drawable.ic_play else R.drawable.ic_pause)
                            )

                            actions.add(
                                RemoteAction(
                                    icon,
                                    "play pause",
                                    "Play",
                                    playPauseIntent
                                )
                            )

                            val aspectRatio = Rational(it2.width, it2.height)

                            val builder = if (Build.VERSION.SDK_INT >= 31) {
                                PlatformCompat.enableAutoEnterPip(
                                    PictureInPictureParams.Builder().setAspectRatio(aspectRatio)
                                )
                                    .setSourceRectHint(Rect())
                                    .setActions(actions)
                            } else {
                                PictureInPictureParams.Builder()
                                    .setAspectRatio(aspectRatio)
                                    .setActions(actions)
                            }

                            activity.enterPictureInPictureMode(builder.build())
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else {
                val intent =
                    Intent(
                        "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                        Uri.parse("package:" + activity.packageName)
                    )
                activity.startActivity(intent)
            }
        } else {
            val message = "Feature Not Supported!!"
            if (message.isNotEmpty()) {
                CustomToast.makeToast(3000, 3, AppActivity.getAppContext(), message).show()
            }
            startPlayback()
        }
    }

    override fun onSeekClicked() {
        exoPlayer?.pause()
        if (dialogHelper != null) {
            DialogHelper.showSeekDialog(activity, object : PositionCallback {
                override fun onPositionSelected(position: Long) {
                    exoPlayer?.V(5, position)
                    startPlayback()
                }
            })
        }
    }

    override fun toggleOrientation() {
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
    }

    override fun onVisibilityChanged(visibility: Int) {
        overlayHelper?.onControllerVisibilityChanged(visibility)
        if (!controlsLocked) {
            if (visibility == 0) {
                val window = activity.window
                if (window != null) {
                    window.clearFlags(1024)
                    window.decorView.systemUiVisibility = 0
                    window.clearFlags(1024)
                }
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= 30) {
                        val controller = b0_2.j(activity.window.decorView)
                        if (controller != null) {
                            controller.a(2)
                            controller.a.a(7)
                        }
                    } else {
                        activity.window.setFlags(1024, 1024)
                        activity.window.addFlags(67108864)
                        activity.window.decorView.systemUiVisibility = 5122
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (visibility == 0) {
            if (StreamInfo.streamType == "live" && isTablet(activity)) {
                settingsButton?.requestFocus()
            } else {
                playButton?.isFocusable = true
                playButton?.requestFocus()
            }
            clockText?.text = DateUtils.getCurrentTime()
        }
    }

    override fun showAudioTrackDialog() {
        val player = exoPlayer ?: return
        startPlayback()
        val langCodes = ArrayList<String>()
        val langNames = ArrayList<String>()
        val iterator = player.y().a.n_4()
        while (iterator.hasNext()) {
            val trackGroup = iterator.next().b
            if (trackGroup.c == 1 && trackGroup.a_5 > 0) {
                for (i in 0 until trackGroup.a_5) {
                    val formats = trackGroup.d
                    langCodes.add(formats[i].c.toString())
                    langNames.add("${langNames.size + 1}. ${Locale(formats[i].c.toString()).displayLanguage} (${formats[i].b})")
                }
            }
        }
        if (langNames.isNotEmpty()) {
            val first = langNames[0]
            if (first.contains("null")) {
                langNames[0] = "1. Default Track"
            }
        }
        val langArray = langNames.toTypedArray<CharSequence>()

        val builder = z9.b_2(activity).setTitle("Select Language")
        val params = builder.a
        params.j = DismissClickListener(this)
        params.f = "Off Audio"
        params.g = DialogClickHandler(2, this)
        builder.a(PlayerCancelListener())
        val itemParams = builder.a
        itemParams.l = langArray
        itemParams.n = TrackSelectionClickListener(this, langCodes, langNames, 0)
        val dialog = builder.create()
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(-1728053248))
    }

    override fun showSubtitleDialog() {
        val player = exoPlayer ?: return
        startPlayback()
        val langCodes = ArrayList<String>()
        val langNames = ArrayList<String>()
        val iterator = player.y().a.n_4()
        while (iterator.hasNext()) {
            val trackGroup = iterator.next().b
            if (trackGroup.c == 1) {
                for (i in 0 until trackGroup.a_5) {
                    val formats = trackGroup.d
                    langCodes.add(formats[i].c.toString())
                    langNames.add(
                        "${langNames.size + 1}. ${
                            Locale(formats[i].c.toString()).displayLanguage
                        } (${formats[i].b})"
                    )
                }
            }
        }
        if (langNames.isNotEmpty()) {
            val list = langNames.toTypedArray<CharSequence>()

            if (dialogHelper != null) {
                val callback = object : TrackSelectedCallback {
                    override fun onTrackSelected(position: Int) {
                        val selector = trackSelector
                        val current = synchronized(selector.c) { selector.g }
                        val paramsBuilder = o8.f_2.c_2.a_2(current)
                        paramsBuilder.p(2, false)
                        val language: String? = langCodes[position]
                        if (language == null) {
                            paramsBuilder.o(arrayOf())
                        } else {
                            paramsBuilder.o(arrayOf(language))
                        }
                        selector.n(o8.f_2.c_2(paramsBuilder))
                    }
                }
                val dialog = DialogHelper.createDialog(activity, R.layout.player_radio_option)
                dialog.window?.setDimAmount(0.1f)
                val noTrackView = dialog.findViewById<TextView>(R.id.tvNoTrack)
                val radioGroup = dialog.findViewById<RadioGroup>(R.id.subtitleRadioGroup)
                if (list.isEmpty()) {
                    noTrackView?.visibility = View.VISIBLE
                } else {
                    noTrackView?.visibility = View.GONE
                    radioGroup?.visibility = View.VISIBLE
                    for ((index, item) in list.withIndex()) {
                        val button = RadioButtonFactory.create(activity, item.toString(), index)
                        button.text = item
                        button.id = index
                        val layoutParams = LinearLayout.LayoutParams(-2, -2)
                        layoutParams.setMargins(20, 0, 0, 0)
                        button.layoutParams = layoutParams
                        button.setTextColor(a0.a_2.b(activity, R.color.colorWhite))
                        button.setButtonDrawable(a0.a_2.c_2.b(activity, R.drawable.radio_selector))
                        button.setPadding(50, 10, 20, 20)
                        button.textSize = 20f
                        button.onFocusChangeListener = FocusScaleListener(button, 1.09f, null)
                        radioGroup?.addView(button)
                    }
                    radioGroup?.setOnCheckedChangeListener(RadioSelectionListener(callback))
                }
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.show()
            }

        } else {
            val message = getStringById(R.string.no_subtitle_found)
            if (message.isNotEmpty()) {
                CustomToast.makeToast(3000, 3, AppActivity.getAppContext(), message).show()
            }
        }
    }

    inner class PlayerEventListener : l1_2.c_2 {
        override fun C(tracks: y1_2) {
            if (tracks === lastTracks) return

            val groups = tracks.a
            if (groups.any { it.b.c == 2 } && !tracks.c(2)) {
                CustomToast.makeToast(
                    3000, 3, AppActivity.getAppContext(),
                    AppActivity.getAppContext().getString(R.string.error_unsupported_video)
                ).show()
            }
            if (groups.any { it.b.c == 1 } && !tracks.c(1)) {
                CustomToast.makeToast(
                    3000, 3, AppActivity.getAppContext(),
                    AppActivity.getAppContext().getString(R.string.error_unsupported_audio)
                ).show()
            }
            lastTracks = tracks
        }

        override fun D(reason: Int, oldPosition: l1_2.d, newPosition: l1_2.d) {}

        override fun G(isLoading: Boolean) {}

        override fun H(commands: l1_2.a_2) {}

        override fun I(volume: Int, muted: Boolean) {}

        // Playback state: 1 idle, 2 buffering, 3 ready, 4 ended
        override fun J(state: Int) {
            when (state) {
                1 -> {
                    ErrorReporter.report(this, "Player State Idle")
                }

                2 -> {
                    ViewUtils.show(bufferingProgressBar, true)
                }

                3 -> {
                    ViewUtils.hide(bufferingProgressBar, true)
                    exoPlayer?.let { player ->
                        try {
                            if (firstPlay) {
                                player.V(5, StreamInfo.seekTime)
                                firstPlay = false
                            } else {
                                messageHandler.removeMessages(msgCheckLive)
                                messageHandler.sendEmptyMessageDelayed(msgCheckLive, 2000L)
                                if (!player.isPlaying) startPlayback()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                4 -> {
                    overlayHelper?.onPlaybackEnded()
                    val isAutoPlay = when (StreamInfo.streamType) {
                        "type_audio" -> true
                        "type_video" -> true
                        else -> false
                    }
                    if (isAutoPlay) {
                        nextButton?.performClick()
                        showControllerAndFocus()
                    } else {
                        hideController()
                    }
                }
            }
        }

        override fun L(deviceInfo: i6.n_2) {}

        override fun M(playbackParameters: k1_2) {}

        override fun P(isPlaying: Boolean) {}

        override fun Q(error: i6.o_2) {
            val errorMessage = error.message
            val errorCode = error.a_5
            ErrorReporter.report(this, "Player Error:- $errorMessage   $errorCode  ${error.b()}")
            if (exoPlayer != null) {
                when (errorCode) {
                    1002 -> {
                        resetPlayer(this@ExoPlayerController)
                    }

                    2001, 2002 -> {
                        CustomToast.makeToast(
                            3000, 3, AppActivity.getAppContext(),
                            AppActivity.getAppContext().getString(R.string.playback_error) + " " +
                                AppActivity.getAppContext()
                                    .getString(R.string.please_check_internet_connection)
                        ).show()
                        resetPlayer(this@ExoPlayerController)
                    }

                    else -> {
                        CustomToast.makeToast(
                            3000, 3, AppActivity.getAppContext(),
                            AppActivity.getAppContext().getString(R.string.playback_error)
                        ).show()
                        resetPlayer(this@ExoPlayerController)
                    }
                }
            }
        }

        override fun S(error: i6.o_2) {}

        override fun W(playWhenReady: Int, reason: Boolean) {}

        override fun X(mediaItem: u0_2?, reason: Int) {}

        override fun Y(reason: Int) {}

        override fun Z(parameters: l_2) {}

        override fun a(enabled: Boolean) {}

        override fun c() {}

        override fun e0() {}

        override fun f0(events: l1_2.b_2) {}

        override fun g(cueGroup: e8.c_2) {}

        override fun g0(cues: List<*>) {}

        override fun h() {}

        override fun j0(reason: Int, playWhenReady: Boolean) {}

        override fun k0(width: Int, height: Int) {}

        override fun l(metadata: Metadata) {}

        override fun m0(mediaMetadata: v0_2) {}

        override fun n0(enabled: Boolean) {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun p() {}

        override fun t(videoSize: t8.r_2) {}

        override fun x(reason: Int) {}
    }

    fun showControllerAndFocus() {
        playerBinding?.playerView?.showController()
        playButton?.requestFocus()
    }

    fun hideController() {
        playerBinding?.playerView?.hideController()
    }

    fun setupControls(autoFocus: Boolean) {
        hideControlButtons()
        ViewUtils.show(playerBinding?.controllerLayout, true)
        if (isTablet(activity)) playerBinding?.playerView?.setControllerAutoShow(false)
        ViewUtils.hide(liveContainer, true)
        ViewUtils.hide(seekBar, true)
        ViewUtils.show(timeBar, true)
        ViewUtils.hide(titleTextView, true)
        infoText?.let { ViewUtils.hide(it, true) }
        infoText?.isFocusable = false
        playPauseButton?.isFocusable = false
        playPauseButton?.let { ViewUtils.hide(it, true) }
        when (StreamInfo.streamType) {
            "movie" -> {
                ViewUtils.show(nextButton, AppPreferences.prefs?.getBoolean("auto_play_next_movies", false) ?: false)
                ViewUtils.show(previousButton, AppPreferences.prefs?.getBoolean("auto_play_next_movies", false) ?: false)
                ViewUtils.hide(settingsButton, true)
            }

            "live" -> {
                timeBar?.isFocusable = false
                timeBar?.isEnabled = false
                if (autoFocus) {
                    ViewUtils.hide(liveContainer, true)
                    ViewUtils.show(vodContainer, true)
                } else {
                    ViewUtils.show(liveContainer, true)
                    ViewUtils.hide(vodContainer, true)
                    ViewUtils.show(settingsButton, true)
                    settingsButton?.isFocusable = true
                    ViewUtils.show(titleTextView, true)
                    titleTextView?.isFocusable = true
                }
                pipButton?.let { ViewUtils.hide(it, true) }
                pipButton?.isFocusable = false
                subtitleButton?.let { ViewUtils.hide(it, true) }
                subtitleButton?.isFocusable = false
            }

            "external live" -> {
                ViewUtils.show(liveContainer, true)
                ViewUtils.show(vodContainer, true)
                pipButton?.let { ViewUtils.hide(it, true) }
                pipButton?.isFocusable = false
                ViewUtils.hide(subtitleButton, true)
                subtitleButton?.isFocusable = false
                ViewUtils.hide(settingsButton, true)
                settingsButton?.isFocusable = true
                ViewUtils.hide(titleTextView, true)
                titleTextView?.isFocusable = true
            }

            else -> {
                ViewUtils.hide(titleTextView, true)
            }
        }
        dataSourceFactory = DataSourceUtil.getDataSourceFactory(activity)
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        gestureDetector = l0.e_2(activity, ViewListener())
        playerBinding?.playerView?.setOnTouchListener(PlayerTouchListener(0, this))
        settingsButton?.setOnClickListener(PlayerClickListener(this, 0))
        nextButton?.setOnClickListener(ActionClickListener(13, this))
        previousButton?.setOnClickListener(ClickListenerBack(10, this))
        brightnessIcon?.let { ViewClickUtils.setOnClick(it, BrightnessClickListener(this)) }
        resizeButton?.let { ViewClickUtils.setOnClick(it, ResizeClickListener(this)) }
        backButton?.setOnClickListener(ClickListenerNext(11, this))
        rewindButton?.setOnClickListener(ActivityClickListener(13, this))
        rotateButton?.let { ViewClickUtils.setOnClick(it, RotateClickListener(this)) }
        playerBinding?.let { binding ->
            ViewClickUtils.setOnClick(binding.lockButton, LockClickListener(this))
            muteButton?.setOnClickListener(PlayerClickListener(this, 1))
            speedButton?.let { ViewClickUtils.setOnClick(it, SpeedClickListener(this)) }
            binding.playerView.setControllerVisibilityListener(this)
        }
        playerBinding?.playerView?.resizeMode = AppPreferences.prefs?.getInt("exoAspectRatio", 1) ?: 1
        exoPlayer?.let {
            // Aspect ratio 3 (zoom) crops the video; all others fit it
            val scalingMode = if ((AppPreferences.prefs?.getInt("exoAspectRatio", 1) ?: 1) == 3) 2 else 1
            it.t0()
            it.W = scalingMode
            it.l0(2, scalingMode, 4)
        }
    }

    fun startPlayback() {
        exoPlayer?.play()
    }

    fun hideControlButtons() = playerBinding?.let {
        ViewUtils.hide(it.brightnessLayout, true)
        ViewUtils.hide(it.volumeLayout, true)
        ViewUtils.hide(it.skipLayout, true)
        ViewUtils.hide(it.seekLayout, true)
        ViewUtils.hide(it.infoLayout, true)
        ViewUtils.hide(it.messageText, true)
    }

    fun toggleControlsLock() {
        playerBinding?.let { binding ->
            if (!controlsLocked) {
                controlsLocked = true
                hideController()
                binding.playerView.useController = false
                playerBinding?.lockButton?.let { ViewUtils.show(it, true) }
                messageHandler.sendEmptyMessageDelayed(msgHideOverlay, 2000L)
            } else {
                controlsLocked = false
                binding.playerView.useController = true
                showControllerAndFocus()
                ViewUtils.hide(binding.lockButton, true)
            }
        }
    }

    override fun toggleSleepTimer() {
        if (sleepTimer != null) {
            if (dialogHelper != null) {
                DialogHelper.showConfirmDialog(
                    activity,
                    getStringById(R.string.timer_already_set_error),
                    object : MovieDetailCallback {
                        override fun onConfirm() {
                            try {
                                sleepTimer?.cancel()
                                sleepTimer = null
                                val message = getStringById(R.string.sleep_timer_cancel_success_message)
                                if (message.isNotEmpty()) {
                                    CustomToast.makeToast(3000, 1, AppActivity.getAppContext(), message).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        } else if (dialogHelper != null) {
            DialogHelper.showSleepTimerDialog(activity, object : MinutesCallback {
                override fun onMinutesSelected(minutes: Int) {
                    sleepTimer = Timer()
                    val task = ExitTask(this@ExoPlayerController)
                    sleepTimer?.schedule(task, minutes * 60 * 1000L)
                    startPlayback()
                    val message = getStringById(R.string.sleep_timer_set_message)
                    if (message.isNotEmpty()) {
                        CustomToast.makeToast(3000, 1, AppActivity.getAppContext(), message).show()
                    }
                }
            })
        }
    }

    inner class ViewListener : GestureDetector.SimpleOnGestureListener() {
        var isFirstScroll = false
        var isRightSide = false
        var isHorizontal = false

        override fun onDown(e: MotionEvent): Boolean {
            isFirstScroll = true
            return super.onDown(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val currentX = e1.x
            val deltaY = e1.y - e2.y
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            if (isFirstScroll) {
                isHorizontal = abs(distanceX) >= abs(distanceY)
                isRightSide = currentX > viewWidth * 0.5f
                isFirstScroll = false
            }
            if (!isHorizontal) {
                hideController()
                if (isRightSide) {
                    // Right half of the screen adjusts the volume
                    val volumeChange = (deltaY / screenHeight) * 0.5f
                    try {
                        audioManager?.let { audio ->
                            if (initialVolume == -1) {
                                initialVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                                if (initialVolume < 0) initialVolume = 0
                            }
                            var newVolume = (volumeChange * maxVolume).toInt() + initialVolume
                            if (newVolume > maxVolume) newVolume = maxVolume else if (newVolume < 0) newVolume =
                                0
                            audio.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                newVolume,
                                0
                            )
                            val volumePercent =
                                (newVolume * 1.0 / maxVolume * 100).toInt()
                            var volumeText = "$volumePercent%"
                            if (volumePercent == 0) volumeText = "off"
                            playerBinding?.let {
                                it.volumeProgress.progress = volumePercent
                                it.volumeText.text = volumeText
                                it.volumeIcon.setImageResource(if (volumePercent == 0) R.drawable.ic_volume_mute else R.drawable.ic_volume)
                                ViewUtils.show(it.volumeLayout, true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Left half of the screen adjusts the brightness
                    val brightnessChange = (deltaY / screenHeight) * 0.1f
                    if (screenBrightness < 0) {
                        screenBrightness = activity.window.attributes.screenBrightness
                        if (screenBrightness <= 0.00f) {
                            screenBrightness = 0.50f
                        } else if (screenBrightness < 0.01f) {
                            screenBrightness = 0.01f
                        }
                    }
                    val layoutParams = activity.window.attributes
                    val newBrightness = screenBrightness + brightnessChange
                    layoutParams.screenBrightness = newBrightness
                    if (newBrightness > 1f) {
                        layoutParams.screenBrightness = 1f
                    } else if (newBrightness < 0.01f) {
                        layoutParams.screenBrightness = 0.01f
                    }
                    val brightnessPercent =
                        (layoutParams.screenBrightness * 100).toInt()
                    playerBinding?.let { binding ->
                        binding.brightnessText.text = "$brightnessPercent %"
                        ViewUtils.show(binding.brightnessLayout, true)
                        binding.brightnessProgress.progress = brightnessPercent
                    }
                    activity.window.attributes = layoutParams
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

    }

    fun createPlayer(): h0_2? {
        var player: h0_2? = null
        try {
            val builder = i6.p_2.b_2(activity)
            val mediaSourceFactory = createMediaSourceFactory()
            s8.a_2.e(!builder.u)
            builder.d_3 = r_2(mediaSourceFactory)
            val renderersFactory = m(activity.applicationContext)
            renderersFactory.c = 2
            s8.a_2.e(!builder.u)
            builder.c = i6.u_2(renderersFactory)
            builder.a()
            builder.b()
            builder.c(trackSelector)
            val audioAttributes = k6.d.g
            s8.a_2.e(!builder.u)
            builder.j = audioAttributes
            builder.k = true
            s8.a_2.e(!builder.u)
            builder.u = true
            player = h0_2(builder)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val builder = i6.p_2.b_2(activity)
                val mediaSourceFactory = createMediaSourceFactory()
                s8.a_2.e(!builder.u)
                builder.d_3 = r_2(mediaSourceFactory)
                builder.a()
                builder.b()
                builder.c(trackSelector)
                val audioAttributes = k6.d.g
                s8.a_2.e(!builder.u)
                builder.j = audioAttributes
                builder.k = true
                s8.a_2.e(!builder.u)
                builder.u = true
                player = h0_2(builder)
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val builder = i6.p_2.b_2(activity)
                    builder.a()
                    builder.b()
                    builder.c(trackSelector)
                    val audioAttributes = k6.d.g
                    s8.a_2.e(!builder.u)
                    builder.j = audioAttributes
                    builder.k = true
                    s8.a_2.e(!builder.u)
                    builder.u = true
                    player = h0_2(builder)
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                }
            }
        }
        return player
    }

    // Replaces the playlist with the given item, applies the chosen speed and starts preparing
    fun setMediaItem(mediaItem: u0_2) {
        val player = exoPlayer ?: return
        player.u(playerListener)
        val items = i2_2(mediaItem)
        player.t0()
        val mediaSources = ArrayList<v_2>()
        val item = items.get(0)
        mediaSources.add(player.q.a(item))
        player.t0()
        player.d0()
        player.currentPosition
        player.H++
        val holders = player.o
        if (!holders.isEmpty()) {
            val size = holders.size
            for (i in size - 1 downTo 0) {
                holders.removeAt(i)
            }
            player.M = player.M.b(size)
        }
        val holderList = ArrayList<f1_2.c_2>()
        for (i in 0 until mediaSources.size) {
            val holder = f1_2.c_2(mediaSources[i], player.p)
            holderList.add(holder)
            holders.add(i, h0_2.d(holder.a.o, holder.b))
        }
        player.M = player.M.e(holderList.size)
        val timeline = n1_2(holders, player.M)
        val isEmpty = timeline.q()
        val windowCount = timeline.i
        if (!isEmpty && -1 >= windowCount) {
            throw i6.r0_2()
        }
        val windowIndex = timeline.b(player.G)
        val playbackInfo = player.g0(player.i0, timeline, player.h0(timeline, windowIndex, -9223372036854775807L))
        var state = playbackInfo.e
        if (windowIndex != -1 && state != 1) {
            state = if (!timeline.q() && windowIndex < windowCount) 2 else 4
        }
        val newPlaybackInfo = playbackInfo.f(state)
        val startPositionUs = s8.m0_2.P(-9223372036854775807L)
        val shuffleOrder = player.M
        val internalPlayer = player.k
        val setSourcesMessage = i6.l0_2.a_2(holderList, shuffleOrder, windowIndex, startPositionUs)
        internalPlayer.h.j(17, setSourcesMessage).a()
        player.r0(
            newPlaybackInfo, 0, 1, false,
            !player.i0.b.a.equals(newPlaybackInfo.b.a) && !player.i0.a.q(),
            4, player.c0(newPlaybackInfo), -1, false
        )
        val speed = speedFactor
        val params = player.e()
        player.d(k1_2(speed, params.b))
        player.n0(true)
        player.prepare()
    }

    fun createMediaSourceFactory(): r7.l_2 {
        var factory: r7.l_2
        try {
            val drmProvider = com.google.android.exoplayer2.drm.c_2()
            drmProvider.d = DataSourceUtil.getHttpDataSourceFactory(activity)
            factory = r7.l_2(activity)
            val sourceFactory = dataSourceFactory
            factory.b = sourceFactory
            val delegate = factory.a
            if (sourceFactory !== delegate.e) {
                delegate.e = sourceFactory
                delegate.b.clear()
                delegate.d.clear()
            }
            factory.e(drmProvider)
        } catch (e: Exception) {
            e.printStackTrace()
            factory = r7.l_2(activity)
            val sourceFactory = dataSourceFactory
            factory.b = sourceFactory
            val delegate = factory.a
            if (sourceFactory !== delegate.e) {
                delegate.e = sourceFactory
                delegate.b.clear()
                delegate.d.clear()
            }
        }
        return factory
    }
}
