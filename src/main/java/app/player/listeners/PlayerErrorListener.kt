package app.player.listeners

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import tv.danmaku.ijk.media.player.IMediaPlayer

/** A playback error of the IJK player: marks the error state, which retries or shows the error. */
class PlayerErrorListener(private val type: Int, private val helper: IJKPlayerHelper) : IMediaPlayer.OnErrorListener {

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        helper.currentState = -1
        helper.targetState = -1
        helper.onStatusChanged(-1)
        mp?.let { helper.onErrorListener?.onError(it, what, extra) }
        return true
    }
}
