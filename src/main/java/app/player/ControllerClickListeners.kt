package app.player

import android.view.View
import app.database.AppPreferences
import com.velbevel.devplayer.players.exo.ExoPlayerController

/* The ExoPlayer controller's own buttons (ExoPlayerController.setupControls). */

/** Shows the brightness box; swiping on the left half then sets the brightness. */
class BrightnessClickListener(private val controller: ExoPlayerController) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.playerBinding?.brightnessLayout?.visibility = View.VISIBLE
        controller.messageHandler.removeMessages(controller.msgHideControls)
        controller.messageHandler.sendEmptyMessageDelayed(controller.msgHideControls, 2000L)
    }
}

/** Locks or unlocks the controls. */
class LockClickListener(private val controller: ExoPlayerController) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.onControlsLockClicked()
    }
}

/** Steps to the next resize mode of the player view (fit, fixed width, fixed height, fill, zoom) and keeps it. */
class ResizeClickListener(private val controller: ExoPlayerController) : View.OnClickListener {
    override fun onClick(view: View) {
        val playerView = controller.playerBinding?.playerView ?: return
        val modes = controller.playbackSpeeds
        val current = AppPreferences.prefs?.getInt("exoAspectRatio", 1) ?: 1
        val next = if (current >= modes.size - 1) 0 else current + 1
        playerView.resizeMode = modes[next]
        AppPreferences.editor?.let {
            it.putInt("exoAspectRatio", next)
            it.apply()
        }
    }
}

/** Turns the screen between portrait and landscape. */
class RotateClickListener(private val controller: ExoPlayerController) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.toggleOrientation()
    }
}

/** Opens the playback speed dialog. */
class SpeedClickListener(private val controller: ExoPlayerController) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.showSpeedDialog()
    }
}
