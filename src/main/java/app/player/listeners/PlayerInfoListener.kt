/*
 * Maps IJK info codes onto IJKPlayerHelper states; for the rotation code it stores the angle from
 * extra and applies it to the render view.
 */
package app.player.listeners

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import tv.danmaku.ijk.media.player.IMediaPlayer

/** Turns the IJK player's info events into the helper's states: buffering (1) and playing (2). */
class PlayerInfoListener(private val type: Int, private val helper: IJKPlayerHelper) : IMediaPlayer.OnInfoListener {

    override fun onInfo(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        // The outer listener hears every code first, whether it is handled below or not.
        helper.onInfoListener?.onInfo(mp, what, extra)
        when (what) {
            701 -> helper.onStatusChanged(1)
            702, 3 -> helper.onStatusChanged(2)
            10001 -> {
                helper.videoRotation = extra
                helper.renderView?.setVideoRotation(extra)
            }
        }
        return true
    }
}
