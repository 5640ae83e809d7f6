/*
 * Maps a 0..1000 seek bar to a position in the helper's media. While the user drags, it keeps the
 * target in the helper and shows its time. On release it seeks once and sends handler message 1
 * again.
 */
package com.velbevel.devplayer.players.ijk.activities

import android.widget.SeekBar

/** The IJK controls' seek bar (0..1000 of the duration): shows the time while dragging, seeks on release. */
class VideoSeekBarListener(private val helper: IJKPlayerHelper) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        helper.dragging = true
        // Stops any pending message 1 while the drag lasts.
        helper.messageHandler.removeMessages(1)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        // Long math avoids Int overflow: a 2-hour duration of 7,200,000 ms times 1000 exceeds the
        // Int range. Progress 250 of that duration gives 1,800,000 ms.
        val newPosition = (helper.getDuration().toLong() * progress / 1000L).toInt()
        helper.currentPositionSeekbar = newPosition
        helper.seekBarProgress = true
        helper.binding?.controls?.tvCurrentTime?.text = helper.stringForTime(newPosition)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        helper.dragging = false
        helper.seekTo(helper.currentPositionSeekbar)
        helper.seekBarProgress = false
        helper.messageHandler.sendEmptyMessage(1)
    }
}
