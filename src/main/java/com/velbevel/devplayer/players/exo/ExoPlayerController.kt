/*
 * Ties one ExoPlayer instance to a player layout and its on-screen controls, and adapts both to
 * the stream type held in BaseExoPlayerActivity. Call setupControls first: it shows and hides
 * views for the stream type, wires the click, touch and gesture listeners, and fills
 * dataSourceFactory. Only after that can createPlayer and createMediaSourceFactory build a player,
 * which setMediaItem then loads and prepares. PlayerEventListener turns playback states and errors
 * into spinner changes, seeks, auto-advance, resets and toasts, and defers some work through
 * messageHandler on the main looper. The speed, seek, track, subtitle and sleep-timer dialogs, the
 * swipe gestures and the lock toggle all read and change the same fields, chiefly exoPlayer,
 * controlsLocked and speedFactor.
 */
package com.velbevel.devplayer.players.exo

import app.view.ViewUtils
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
import app.player.ServiceLocator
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

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.video.VideoSize

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat

import app.binding.PlayerLayoutBinding

import app.util.CustomToast
import app.util.DateUtils
import app.util.DialogHelper
import app.util.FocusScaleListener
import app.util.RadioButtonFactory
import app.util.getStringById
import app.util.isTablet
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import app.interfaces.MovieDetailCallback

import app.ui.ActionClickListener
import app.ui.ActivityClickListener
import app.ui.ClickListenerBack
import app.ui.ClickListenerNext
import app.ui.DialogClickHandler

import app.database.AppPreferences

import app.util.ErrorReporter
import app.util.hide
import app.util.visible

import java.util.Locale
import java.util.Timer

import kotlin.math.abs
import com.google.android.exoplayer2.C
import android.view.WindowManager

class ExoPlayerController : StyledPlayerView.ControllerVisibilityListener,
    AudioManager.OnAudioFocusChangeListener, PlayerActionListener {

    // --- Player Components ---
    var exoPlayer: ExoPlayer? = null
    /**
     * The last Tracks instance that onTracksChanged handled. It is compared by identity, so a
     * repeated delivery of the same object raises no second round of toasts.
     */
    var lastTracks: Tracks? = null
    @JvmField
    val playbackSpeeds = intArrayOf(0, 1, 2, 3, 4)
    /**
     * Playback speed picked in showSpeedDialog. setMediaItem applies it again to each new item, so
     * a chosen speed carries over from one item to the next; 1f is normal speed.
     */
    var speedFactor = 1f
    /**
     * Passed to the speed dialog as its current state and replaced by whatever the dialog's
     * callback reports.
     */
    var isPlayingSpeed = false
    /**
     * Marks the first READY state. On that state onPlaybackStateChanged seeks to
     * BaseExoPlayerActivity.seekTime and clears the flag. Every later READY state takes the
     * msgCheckLive branch.
     */
    var firstPlay = true

    // --- Helpers & Utilities ---
    val messageBuilder: Lazy<StringBuilder> = lazy { StringBuilder() }
    /**
     * Only null-checked in this class and never called. While it is null, the speed, seek,
     * subtitle and sleep-timer dialogs are not shown, because those dialogs come from
     * DialogHelper's static methods behind that check.
     */
    var dialogHelper: PlayerDependencies? = null
    /**
     * Must be assigned before any method here runs. Nearly every path reads it for services, the
     * window, resources or dialogs.
     */
    lateinit var activity: Activity
    @JvmField
    var overlayHelper: PlayerControl? = null
    /**
     * A non-null value means a sleep timer is running. toggleSleepTimer uses this to choose
     * between offering to cancel and offering to set one.
     */
    var sleepTimer: Timer? = null
    /**
     * One listener instance, registered on the player inside setMediaItem.
     */
    val playerListener = PlayerEventListener()

    // --- State Flags ---
    @JvmField
    var controlsLocked = false
    @JvmField
    var trackDialogShown = false

    // --- Media / Track Selection ---
    lateinit var trackSelector: DefaultTrackSelector
    var trackParams: TrackSelectionParameters? = null
    /**
     * Filled by setupControls from ServiceLocator. createMediaSourceFactory reads it in both
     * branches, so calling it before setupControls throws on the uninitialized property.
     */
    lateinit var dataSourceFactory: CacheDataSource.Factory

    // --- Audio / Volume / Gesture ---
    lateinit var gestureDetector: GestureDetectorCompat
    var audioManager: AudioManager? = null
    @JvmField
    var initialVolume = 0
    /**
     * Placeholder until setupControls replaces it with the music stream's maximum index. Swipe
     * volume is clamped to it and percentages are taken against it.
     */
    var maxVolume = 100
    @JvmField
    var screenBrightness = 0f
    /**
     * Horizontal split between the brightness and volume halves. A scroll counts as right side
     * when its start x is above half of this width, so at 0 any start x above 0 adjusts the
     * volume.
     */
    var viewWidth = 0
    @JvmField
    var pendingSeekMs = -1L

    // --- UI Components ---
    @JvmField
    var playerBinding: PlayerLayoutBinding? = null

    // Progress related
    var updateProgressView: ProgressBar? = null
    /**
     * Shown while the player buffers and hidden again once it is ready.
     */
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
    var fullscreenButton: ImageButton? = null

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
    /**
     * Request code and extra value put on the picture-in-picture play/pause PendingIntent.
     */
    val pipRequestCode = 1
    val pipControlValue = 1

    // --- Handler messages ---
    @JvmField
    val msgHideControls = 1
    @JvmField
    val msgResume = 2
    @JvmField
    val msgHideOverlay = 3
    val msgClearMessage = 4
    val msgCheckLive = 5

    @JvmField
    val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                msgResume -> {
                    // Does a deferred seek only when a position was stored, then marks it consumed
                    // so a repeated message does not seek again.
                    if (pendingSeekMs >= 0) {
                        exoPlayer?.seekTo(pendingSeekMs)
                        pendingSeekMs = -1L
                    }
                }

                msgHideControls -> {
                    hideControlButtons()
                }

                // Sent 2 seconds after the controls lock, so the lock button shows briefly and
                // then disappears.
                msgHideOverlay -> {
                    ViewUtils.hide(playerBinding?.lockButton, true)
                }

                msgClearMessage -> {
                    // Hides the message view, empties its text and resets the builder, so the next
                    // message starts from nothing.
                    ViewUtils.hide(playerBinding?.messageText, true)
                    playerBinding?.messageText?.let { it.text = "" }
                    messageBuilder.value.setLength(0)
                }

                msgCheckLive -> {
                    // Posted 2 seconds after each READY state except the first. For any stream
                    // type other than "live" it calls play, so a ready item that is not playing
                    // gets started.
                    if (BaseExoPlayerActivity.streamType != "live") {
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
                    playWhenReady = true
                    seekToDefaultPosition()
                    prepare()
                    playWhenReady = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the speed picker with the current flag and factor. A selection stores both and applies
     * the speed at once, keeping the player's current pitch.
     */
    override fun showSpeedDialog() {
        if (dialogHelper != null) {
            DialogHelper.showSpeedDialog(activity, isPlayingSpeed, speedFactor, object : SpeedCallback {
                override fun onSpeedSelected(enabled: Boolean, speed: Float) {
                    speedFactor = speed
                    isPlayingSpeed = enabled
                    exoPlayer?.let {
                        val params = it.playbackParameters
                        it.playbackParameters = PlaybackParameters(speed, params.pitch)
                    }
                }
            })
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Pauses on every focus change of zero or below, which covers Android's focus-loss values
        // since they are negative. A positive gain does not resume playback.
        if (focusChange <= 0) exoPlayer?.pause()
    }

    override fun onControlsLockClicked() {
        toggleControlsLock()
    }

    /**
     * Opens the track selection dialog once per trackDialogShown cycle, and only when
     * TrackSelectionDialog reports it will have content for this player.
     */
    override fun showTrackSelectionDialog() {
        val player = exoPlayer
        if (player != null && !trackDialogShown) {
            if (TrackSelectionDialog.willHaveContent(player)) {
                trackDialogShown = true
                val dialog = TrackSelectionDialog.createForPlayer(player, PlayerDismissListener(this))
                // A fragment manager is only found when the activity is a
                // StreamExoIJKPlayerActivity. For any other activity the dialog is created but
                // never shown.
                val fragmentManager = if (activity is StreamExoIJKPlayerActivity) {
                    (activity as StreamExoIJKPlayerActivity).supportFragmentManager
                } else {
                    null
                }
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, null)
                }
            }
        }
    }

    override fun enterPictureInPicture() {
        // Looks up the app-ops service by its name string, so it can check the picture-in-picture
        // op for this app's uid and package.
        val v = activity.getSystemService("appops") as AppOpsManager

        var inPipMode = false
        // Below API 26 the flag stays false and the final else branch shows the unsupported toast.
        // From API 29 the unsafe variant of the check is used. Despite its name, inPipMode holds
        // whether the op check returned 0.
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
                // Hides the controller before the window shrinks, so controls are not drawn into
                // the picture-in-picture window.
                hideController()
                exoPlayer?.let {
                    val isPlaying: Boolean = it.isPlaying
                    try {
                        (playerBinding ?: return).rootView.let { it2 ->
                            if (Build.VERSION.SDK_INT < 26) return

                            hideController()

                            // Builds the one remote action offered in the picture-in-picture
                            // window: a play/pause button whose PendingIntent broadcasts
                            // mediaControlAction with extraControlType set to pipControlValue.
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

                            // The icon is chosen from whether the player was playing when this
                            // method started.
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

                            // The picture-in-picture aspect ratio is the root view's current pixel
                            // size. For example a 1920×1080 view gives 1920/1080.
                            val aspectRatio = Rational(it2.width, it2.height)

                            // From API 31 the builder goes through
                            // PlatformCompat.enableAutoEnterPip and gets an empty source-rect
                            // hint. Older versions set only the aspect ratio and the actions.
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

                            // Any exception while building or entering picture-in-picture is
                            // printed, and the activity keeps its normal window.
                            activity.enterPictureInPictureMode(builder.build())
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else {
                // When the op check did not return 0, opens the system picture-in-picture settings
                // page for this package instead of entering the mode.
                val intent =
                    Intent(
                        "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                        Uri.parse("package:" + activity.packageName)
                    )
                activity.startActivity(intent)
            }
        } else {
            // Below API 26 picture-in-picture is not attempted. A toast shows instead, and
            // playback resumes.
            val message = "Feature Not Supported!!"
            if (message.isNotEmpty()) {
                CustomToast.makeToast(3000, 3, AppActivity.getAppContext(), message).show()
            }
            startPlayback()
        }
    }

    /**
     * Pauses before the seek dialog opens. Playback resumes only when a position is picked, so
     * cancelling the dialog leaves the player paused.
     */
    override fun onSeekClicked() {
        exoPlayer?.pause()
        if (dialogHelper != null) {
            DialogHelper.showSeekDialog(activity, object : PositionCallback {
                override fun onPositionSelected(position: Long) {
                    exoPlayer?.seekTo(position)
                    startPlayback()
                }
            })
        }
    }

    /**
     * Flips between sensor landscape and sensor portrait based on the orientation in effect now.
     * Any orientation other than portrait is treated as landscape.
     */
    override fun toggleOrientation() {
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
    }

    /**
     * Forwards each visibility change to overlayHelper. Unless the controls are locked, it also
     * shows or hides the system bars. When the value is 0 it also moves focus and updates the
     * clock.
     */
    override fun onVisibilityChanged(visibility: Int) {
        overlayHelper?.onControllerVisibilityChanged(visibility)
        if (!controlsLocked) {
            // A visibility of 0 clears the window flag and resets the decor view's system UI
            // flags. Any other value hides the system bars.
            if (visibility == 0) {
                val window = activity.window
                if (window != null) {
                    window.clearFlags(1024)
                    window.decorView.systemUiVisibility = 0
                    window.clearFlags(1024)
                }
            } else {
                try {
                    // From API 30 the bars are hidden through the WindowInsetsController. Older
                    // versions set window flags and legacy system UI visibility. Failures are
                    // printed and ignored.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val controller = ViewCompat.getWindowInsetsController(activity.window.decorView)
                        if (controller != null) {
                            controller.systemBarsBehavior = 2
                            controller.hide(7)
                        }
                    } else {
                        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        activity.window.addFlags(67108864)
                        activity.window.decorView.systemUiVisibility = 5122
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (visibility == 0) {
            // Focus goes to the settings button for live streams on tablets, and to the play
            // button everywhere else. The play button is made focusable first, because
            // setupControls may have left focus elsewhere.
            if (BaseExoPlayerActivity.streamType == "live" && isTablet(activity)) {
                settingsButton?.requestFocus()
            } else {
                playButton?.isFocusable = true
                playButton?.requestFocus()
            }
            // Refreshes the clock text each time the value is 0. The clock does not keep ticking
            // on its own here.
            clockText?.text = DateUtils.getCurrentTime()
        }
    }

    /**
     * Resumes playback, then lists every audio track of every audio group as a numbered entry.
     * langCodes and langNames hold one entry per track in the same order, so a dialog index picks
     * both. For example an English track labelled "Stereo" appears as "1. English (Stereo)".
     */
    override fun showAudioTrackDialog() {
        val player = exoPlayer ?: return
        startPlayback()
        val langCodes = ArrayList<String>()
        val langNames = ArrayList<String>()
        val iterator = player.currentTracks.groups.iterator()
        while (iterator.hasNext()) {
            val trackGroup = iterator.next().mediaTrackGroup
            if (trackGroup.type == C.TRACK_TYPE_AUDIO && trackGroup.length > 0) {
                for (i in 0 until trackGroup.length) {
                    // A track with no language gives the code "null" through toString, and its
                    // display name carries "null" as well.
                    val formats = Array(trackGroup.length) { trackGroup.getFormat(it) }
                    langCodes.add(formats[i].language.toString())
                    langNames.add("${langNames.size + 1}. ${Locale(formats[i].language.toString()).displayLanguage} (${formats[i].label})")
                }
            }
        }
        if (langNames.isNotEmpty()) {
            val first = langNames[0]
            // Only the first entry is checked. If it contains "null" it is renamed "1. Default
            // Track"; later entries keep their text.
            if (first.contains("null")) {
                langNames[0] = "1. Default Track"
            }
        }
        val langArray = langNames.toTypedArray<CharSequence>()

        val builder = AlertDialog.Builder(activity).setTitle("Select Language")
        builder.setNegativeButton(android.R.string.cancel, DismissClickListener())
        // The positive button is the "Off Audio" choice. It is handled by DialogClickHandler with
        // code 2 and this controller.
        builder.setPositiveButton("Off Audio", DialogClickHandler(2, this))
        builder.setOnCancelListener(PlayerCancelListener(this))
        // An item tap goes to TrackSelectionClickListener with both parallel lists and the value
        // 0.
        builder.setItems(langArray, TrackSelectionClickListener(this, langCodes, langNames, 0))
        val dialog = builder.create()
        dialog.show()
        // The dialog window gets a fixed ARGB background colour, set after show() so the window
        // already exists.
        dialog.window?.setBackgroundDrawable(ColorDrawable(-1728053248))
    }

    /**
     * Resumes playback, then collects every text track into parallel code and name lists, numbered
     * in order. If none are found, a no-subtitle toast appears instead of a dialog.
     */
    override fun showSubtitleDialog() {
        val player = exoPlayer ?: return
        startPlayback()
        val langCodes = ArrayList<String>()
        val langNames = ArrayList<String>()
        val iterator = player.currentTracks.groups.iterator()
        while (iterator.hasNext()) {
            val trackGroup = iterator.next().mediaTrackGroup
            if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                for (i in 0 until trackGroup.length) {
                    val formats = Array(trackGroup.length) { trackGroup.getFormat(it) }
                    langCodes.add(formats[i].language.toString())
                    langNames.add(
                        "${langNames.size + 1}. ${
                            Locale(formats[i].language.toString()).displayLanguage
                        } (${formats[i].label})"
                    )
                }
            }
        }
        if (langNames.isNotEmpty()) {
            val list = langNames.toTypedArray<CharSequence>()

            if (dialogHelper != null) {
                val callback = object : TrackSelectedCallback {
                    override fun onTrackSelected(position: Int) {
                        // Turns text tracks back on and sets the preferred text language to the
                        // picked track's code. For example position 1 with code "fr" prefers
                        // French. A code of "null" clears the language preference.
                        val selector = trackSelector
                        val current = selector.parameters
                        val paramsBuilder = current.buildUpon()
                        paramsBuilder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                        val language: String? = langCodes[position].takeIf { it != "null" }
                        if (language == null) {
                            paramsBuilder.setPreferredTextLanguages()
                        } else {
                            paramsBuilder.setPreferredTextLanguages(language)
                        }
                        selector.setParameters(paramsBuilder.build())
                    }
                }
                // The radio dialog gets one button per subtitle entry. Each button's id is set to
                // its list index, the same index that langCodes and the callback's position use.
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
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.setMargins(20, 0, 0, 0)
                        button.layoutParams = layoutParams
                        button.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                        button.setButtonDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_selector))
                        button.setPadding(50, 10, 20, 20)
                        button.textSize = 20f
                        // Focusing a button scales it by 1.09.
                        button.onFocusChangeListener = FocusScaleListener(button, 1.09f, null)
                        radioGroup?.addView(button)
                    }
                    // The listener is attached after all buttons are added, so building the group
                    // does not fire a selection.
                    radioGroup?.setOnCheckedChangeListener(RadioSelectionListener(callback))
                }
                // The window background is a fully transparent colour drawable, and the dim amount
                // of 0.1 keeps the video behind it visible.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.show()
            }

        } else {
            // Shown when no text track exists at all.
            val message = getStringById(R.string.no_subtitle_found)
            if (message.isNotEmpty()) {
                CustomToast.makeToast(3000, 3, AppActivity.getAppContext(), message).show()
            }
        }
    }

    inner class PlayerEventListener : Player.Listener {
        override fun onTracksChanged(tracks: Tracks) {
            // Skips the same Tracks object delivered again, so its unsupported-type toasts do not
            // repeat.
            if (tracks === lastTracks) return

            val groups = tracks.groups
            // Group type 2 goes with the unsupported-video message and type 1 with the
            // unsupported-audio message. A toast appears only when such a group exists and
            // tracks.isTypeSupported says that type is not supported.
            if (groups.any { it.mediaTrackGroup.type == 2 } && !tracks.isTypeSupported(2)) {
                CustomToast.makeToast(
                    3000, 3, AppActivity.getAppContext(),
                    AppActivity.getAppContext().getString(R.string.error_unsupported_video)
                ).show()
            }
            if (groups.any { it.mediaTrackGroup.type == 1 } && !tracks.isTypeSupported(1)) {
                CustomToast.makeToast(
                    3000, 3, AppActivity.getAppContext(),
                    AppActivity.getAppContext().getString(R.string.error_unsupported_audio)
                ).show()
            }
            lastTracks = tracks
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

        override fun onIsLoadingChanged(isLoading: Boolean) {}

        override fun onAvailableCommandsChanged(commands: Player.Commands) {}

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

        // Playback state: 1 idle, 2 buffering, 3 ready, 4 ended
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                1 -> {
                    // Entering the idle state is sent to ErrorReporter only; the UI does not
                    // change.
                    ErrorReporter.report(this, "Player State Idle")
                }

                2 -> {
                    ViewUtils.show(bufferingProgressBar, true)
                }

                3 -> {
                    ViewUtils.hide(bufferingProgressBar, true)
                    exoPlayer?.let { player ->
                        try {
                            // On the first READY state it seeks to the saved start time. On later
                            // ones it re-arms the single pending live check for 2 seconds on, and
                            // calls play if the player is not playing.
                            if (firstPlay) {
                                player.seekTo(BaseExoPlayerActivity.seekTime)
                                firstPlay = false
                            } else {
                                // Removing the pending message first keeps at most one
                                // msgCheckLive queued, even when READY arrives several times
                                // within 2 seconds.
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
                    // Auto-advance happens only for the "type_audio" and "type_video" stream
                    // types. It clicks the next button and shows the controller with focus. Any
                    // other type just hides the controller.
                    overlayHelper?.onPlaybackEnded()
                    val isAutoPlay = when (BaseExoPlayerActivity.streamType) {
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

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onIsPlayingChanged(isPlaying: Boolean) {}

        /**
         * Every error is reported with its message, code and code name. Code 1002 resets the
         * player without a toast. Codes 2001 and 2002 show a playback error with an internet hint
         * and then reset. Any other code only shows a playback error toast. Nothing happens when
         * exoPlayer is null.
         */
        override fun onPlayerError(error: PlaybackException) {
            val errorMessage = error.message
            val errorCode = error.errorCode
            ErrorReporter.report(this, "Player Error:- $errorMessage   $errorCode  ${error.errorCodeName}")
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
                    }
                }
            }
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {}

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

        override fun onPlaybackSuppressionReasonChanged(reason: Int) {}

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

        override fun onSkipSilenceEnabledChanged(enabled: Boolean) {}

        override fun onRenderedFirstFrame() {}

        override fun onEvents(player: Player, events: Player.Events) {}

        override fun onCues(cueGroup: CueGroup) {}

        override fun onCues(cues: List<Cue>) {}

        override fun onPlayerStateChanged(playWhenReady: Boolean, reason: Int) {}

        override fun onSurfaceSizeChanged(width: Int, height: Int) {}

        override fun onMetadata(metadata: Metadata) {}

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

        override fun onShuffleModeEnabledChanged(enabled: Boolean) {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onVideoSizeChanged(videoSize: VideoSize) {}

        override fun onAudioSessionIdChanged(reason: Int) {}
    }

    /**
     * Shows the controller and moves focus to the play button.
     */
    fun showControllerAndFocus() {
        playerBinding?.playerView?.showController()
        playButton?.requestFocus()
    }

    fun hideController() {
        playerBinding?.playerView?.hideController()
    }

    /**
     * Puts the controls into a base state first: overlays hidden, controller shown, time bar on,
     * live container, seek bar and title off. Then stream-type branches adjust that state, so the
     * order of the two steps matters. After that it fetches services and wires listeners. It must
     * run before createPlayer, since it fills dataSourceFactory.
     */
    fun setupControls(autoFocus: Boolean) {
        hideControlButtons()
        ViewUtils.show(playerBinding?.controllerLayout, true)
        // On tablets the controller no longer shows automatically.
        if (isTablet(activity)) playerBinding?.playerView?.setControllerAutoShow(false)
        ViewUtils.hide(liveContainer, true)
        ViewUtils.hide(seekBar, true)
        ViewUtils.show(timeBar, true)
        ViewUtils.hide(titleTextView, true)
        infoText?.let { ViewUtils.hide(it, true) }
        infoText?.isFocusable = false
        playPauseButton?.isFocusable = false
        playPauseButton?.let { ViewUtils.hide(it, true) }
        when (BaseExoPlayerActivity.streamType) {
            "movie" -> {
                // For movies, next and previous are shown only when the "auto_play_next_movies"
                // preference is true. A missing preference store counts as false.
                ViewUtils.show(nextButton, AppPreferences.prefs?.getBoolean("auto_play_next_movies", false) ?: false)
                ViewUtils.show(previousButton, AppPreferences.prefs?.getBoolean("auto_play_next_movies", false) ?: false)
                ViewUtils.hide(settingsButton, true)
            }

            "live" -> {
                // Live streams cannot be seeked, so the time bar gets no focus or input. autoFocus
                // true shows the VOD container. autoFocus false shows the live container with the
                // settings button and the title as focus targets. Picture-in-picture and subtitle
                // buttons are hidden and made unfocusable either way.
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
                // For "external live", both containers are shown, and picture-in-picture,
                // subtitle, settings and title are hidden.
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
        dataSourceFactory = ServiceLocator.getDataSourceFactory(activity)
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Replaces the default maxVolume with the music stream's real maximum, so swipe volume
        // maps onto the device's own steps.
        maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        gestureDetector = GestureDetectorCompat(activity, ViewListener())
        // Touches on the player view go to PlayerTouchListener with mode 0. The gestureDetector
        // built just above uses ViewListener for swipes.
        playerBinding?.playerView?.setOnTouchListener(PlayerTouchListener(0, this))
        settingsButton?.setOnClickListener(PlayerClickListener(this, 0))
        nextButton?.setOnClickListener(ActionClickListener(13, this))
        previousButton?.setOnClickListener(ClickListenerBack(10, this))
        brightnessIcon?.setOnClickListener(BrightnessClickListener(this))
        resizeButton?.setOnClickListener(ResizeClickListener(this))
        backButton?.setOnClickListener(ClickListenerNext(11, this))
        rewindButton?.setOnClickListener(ActivityClickListener(13, this))
        rotateButton?.setOnClickListener(RotateClickListener(this))
        playerBinding?.let { binding ->
            binding.lockButton.setOnClickListener(LockClickListener(this))
            muteButton?.setOnClickListener(PlayerClickListener(this, 1))
            speedButton?.setOnClickListener(SpeedClickListener(this))
            binding.playerView.setControllerVisibilityListener(this)
        }
        // The resize mode comes from the "exoAspectRatio" preference, default 1. The same
        // preference picks the player's video scaling mode just below.
        playerBinding?.playerView?.resizeMode = AppPreferences.prefs?.getInt("exoAspectRatio", 1) ?: 1
        exoPlayer?.let {
            // Aspect ratio 3 (zoom) crops the video; all others fit it
            val scalingMode = if ((AppPreferences.prefs?.getInt("exoAspectRatio", 1) ?: 1) == 3) 2 else 1
            it.videoScalingMode = scalingMode
        }
    }

    // The mute button: silences the player or gives it its sound back
    fun onControlClick() {
        // Toggles the player volume between 0 and full. The status text reads the new volume, so
        // it shows "Muted" only after a mute.
        val player = exoPlayer ?: return
        player.volume = if (player.volume == 0f) 1f else 0f
        muteStatusText?.text = if (player.volume == 0f) "Muted" else ""
    }

    fun startPlayback() {
        exoPlayer?.play()
    }

    /**
     * Hides all gesture and info overlays in one call. This is also what msgHideControls runs.
     */
    fun hideControlButtons() = playerBinding?.let {
        ViewUtils.hide(it.brightnessLayout, true)
        ViewUtils.hide(it.volumeLayout, true)
        ViewUtils.hide(it.skipLayout, true)
        ViewUtils.hide(it.seekLayout, true)
        ViewUtils.hide(it.infoLayout, true)
        ViewUtils.hide(it.messageText, true)
    }

    /**
     * Locking hides the controller, disables it on the player view, shows the lock button and
     * queues that button's hide 2 seconds later. Unlocking enables the controller again, shows it
     * with focus and hides the lock button at once.
     */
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
        // When a timer already exists, a confirm dialog offers to cancel it. Confirming cancels
        // it, clears the field and shows a toast. Dismissing leaves the timer running.
        if (sleepTimer != null) {
            if (dialogHelper != null) {
                DialogHelper.showConfirmDialog(
                    activity,
                    null,
                    getStringById(R.string.timer_already_set_error),
                    object : MovieDetailCallback {
                        override fun onDialogClick() {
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

                        override fun onDialogDismiss() {
                        }
                    })
            }
        } else if (dialogHelper != null) {
            DialogHelper.showSleepTimerDialog(activity, object : MinutesCallback {
                override fun onMinutesSelected(minutes: Int) {
                    // Schedules ExitTask on a new Timer once the chosen minutes have passed. For
                    // example 30 minutes gives 30 × 60 × 1000 = 1,800,000 ms. Playback then
                    // resumes and a confirmation toast appears.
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

    /**
     * Swipe handling for the player area. Each gesture is classified once, at its first scroll, as
     * horizontal or vertical and as left or right half. Vertical swipes change brightness on the
     * left half and volume on the right half. Horizontal swipes are ignored here.
     */
    inner class ViewListener : GestureDetector.SimpleOnGestureListener() {
        var isFirstScroll = false
        var isRightSide = false
        var isHorizontal = false

        override fun onDown(e: MotionEvent): Boolean {
            // Arms the per-gesture classification for the next onScroll.
            isFirstScroll = true
            return super.onDown(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Double taps are not consumed, and single tap-ups are.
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
            // e1 is the down event, so deltaY is the whole travel since the gesture started and is
            // positive when the finger moves up. Each scroll event recomputes the value from the
            // same base rather than adding to the previous one.
            val deltaY = e1.y - e2.y
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            if (isFirstScroll) {
                // The first scroll decides the axis. Ties count as horizontal.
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
                            // The result is clamped to 0..maxVolume and set with no flags, so the
                            // system shows no volume UI of its own.
                            if (newVolume > maxVolume) newVolume = maxVolume else if (newVolume < 0) newVolume =
                                0
                            audio.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                newVolume,
                                0
                            )
                            // Percentage of the maximum, truncated. For example 7 of 15 gives 46.
                            // Zero shows as "off" with the mute icon.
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
                        // When the base is negative it is read from the window. A window value of
                        // zero or below becomes 0.5, and one just above zero is raised to at least
                        // 0.01.
                        if (screenBrightness <= 0.00f) {
                            screenBrightness = 0.50f
                        } else if (screenBrightness < 0.01f) {
                            screenBrightness = 0.01f
                        }
                    }
                    val layoutParams = activity.window.attributes
                    val newBrightness = screenBrightness + brightnessChange
                    layoutParams.screenBrightness = newBrightness
                    // The applied value is clamped to 0.01..1. The base itself is not changed, so
                    // a drag back down retraces from the same start.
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
                    // Writing the attributes back is what applies the new brightness to the
                    // window.
                    activity.window.attributes = layoutParams
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

    }

    /**
     * Tries three builders, each with fewer custom parts. The first has the media source factory,
     * a renderers factory with extension mode 2, the track selector and audio attributes. The
     * second drops the renderers factory. The third also drops the media source factory. It
     * returns null when all three throw.
     */
    fun createPlayer(): ExoPlayer? {
        var player: ExoPlayer? = null
        try {
            val builder = ExoPlayer.Builder(activity)
            val mediaSourceFactory = createMediaSourceFactory()
            builder.setMediaSourceFactory(mediaSourceFactory)
            val renderersFactory = DefaultRenderersFactory(activity.applicationContext)
            renderersFactory.setExtensionRendererMode(2)
            builder.setRenderersFactory(renderersFactory)
            builder.setTrackSelector(trackSelector)
            val audioAttributes = AudioAttributes.DEFAULT
            // The true flag lets the player handle audio focus itself, using the default
            // attributes.
            builder.setAudioAttributes(audioAttributes, true)
            player = builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val builder = ExoPlayer.Builder(activity)
                val mediaSourceFactory = createMediaSourceFactory()
                builder.setMediaSourceFactory(mediaSourceFactory)
                builder.setTrackSelector(trackSelector)
                val audioAttributes = AudioAttributes.DEFAULT
                builder.setAudioAttributes(audioAttributes, true)
                player = builder.build()
            } catch (ex: Exception) {
                ex.printStackTrace()
                try {
                    val builder = ExoPlayer.Builder(activity)
                    builder.setTrackSelector(trackSelector)
                    val audioAttributes = AudioAttributes.DEFAULT
                    builder.setAudioAttributes(audioAttributes, true)
                    player = builder.build()
                } catch (ex2: Exception) {
                    ex2.printStackTrace()
                }
            }
        }
        return player
    }

    // Replaces the playlist with the given item, applies the chosen speed and starts preparing
    fun setMediaItem(mediaItem: MediaItem) {
        val player = exoPlayer ?: return
        // The listener is added on each call before the item is replaced.
        player.addListener(playerListener)
        player.setMediaItem(mediaItem)
        val speed = speedFactor
        val params = player.playbackParameters
        // Applies speedFactor to the new item, keeping the current pitch.
        player.playbackParameters = PlaybackParameters(speed, params.pitch)
        // playWhenReady is set before prepare, so playback starts as soon as the item is ready.
        player.playWhenReady = true
        player.prepare()
    }

    /**
     * The first branch builds a DRM session manager provider whose license requests use
     * ServiceLocator's HTTP data source factory. Media loads through the cache-backed
     * dataSourceFactory. If any of that throws, a factory with the same data source but no DRM
     * provider is returned.
     */
    fun createMediaSourceFactory(): DefaultMediaSourceFactory {
        var factory: DefaultMediaSourceFactory
        try {
            val drmProvider = DefaultDrmSessionManagerProvider()
            drmProvider.setDrmHttpDataSourceFactory(ServiceLocator.getHttpDataSourceFactory(activity))
            factory = DefaultMediaSourceFactory(activity)
            val sourceFactory = dataSourceFactory
            factory.setDataSourceFactory(sourceFactory)
            factory.setDrmSessionManagerProvider(drmProvider)
        } catch (e: Exception) {
            e.printStackTrace()
            factory = DefaultMediaSourceFactory(activity)
            val sourceFactory = dataSourceFactory
            factory.setDataSourceFactory(sourceFactory)
        }
        return factory
    }
}
