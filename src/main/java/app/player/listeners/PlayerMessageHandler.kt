package app.player.listeners

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import com.altvmobile.xtream.R
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper

/**
 * The IJK player's timed work: 1 refreshes the progress while the controls show, 3 applies a seek
 * picked by a gesture, 4 hides the gesture boxes, 7 hides the controls, 8 retries the stream after an
 * error, 9 hides the lock button and the skip text.
 */
class PlayerMessageHandler(private val helper: IJKPlayerHelper, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                val position = helper.updateProgress()
                if (!helper.dragging && helper.controlsShowing && helper.isPlaying()) {
                    sendMessageDelayed(obtainMessage(1), (1000 - position % 1000).toLong())
                }
            }
            3 -> {
                if (helper.pendingSeekPosition >= 0) {
                    helper.seekTo(helper.pendingSeekPosition.toInt())
                    helper.pendingSeekPosition = -1L
                }
            }
            4 -> helper.hideGestureOverlays()
            7 -> helper.hideControls()
            8 -> {
                helper.retryCount++
                helper.seekWhenPrepared = helper.getCurrentPosition()
                helper.openVideo()
            }
            9 -> {
                helper.binding?.lockButton?.visibility = View.GONE
                helper.mActivity.findViewById<TextView>(R.id.tvCenterText)?.visibility = View.GONE
            }
        }
    }
}
