/*
 * Maps a choice index for stream playback: 1 restarts from position 0, 2 plays with the existing
 * seek time kept, and 3 goes back. Other indexes are ignored.
 */
package com.velbevel.devplayer.players.exo

import app.listeners.IndexListener

class StreamPlayerListener(private val activity: StreamExoIJKPlayerActivity) : IndexListener {

    override fun onIndexChanged(index: Int) {
        when (index) {
            1 -> activity.run {
                BaseExoPlayerActivity.seekTime = 0
                playStream()
            }
            2 -> activity.playStream()
            3 -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
