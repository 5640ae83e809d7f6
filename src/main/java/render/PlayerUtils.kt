package render

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/** Track choice on the IJK player (only IjkMediaPlayer knows tracks). */
object PlayerUtils {

    /**
     * Gives null for a null player or any other IMediaPlayer, so the calls below then do nothing.
     */
    @JvmStatic
    fun toIjkMediaPlayer(mp: IMediaPlayer?): IjkMediaPlayer? = mp as? IjkMediaPlayer

    // The track of the type (1 video, 2 audio, 3 timed text) being played, or -1
    @JvmStatic
    fun getSelectedTrack(mp: IMediaPlayer?, trackType: Int): Int =
        toIjkMediaPlayer(mp)?.getSelectedTrack(trackType) ?: -1

    /**
     * Does nothing unless the player is an IjkMediaPlayer.
     */
    @JvmStatic
    fun selectTrack(mp: IMediaPlayer?, stream: Int) {
        toIjkMediaPlayer(mp)?.selectTrack(stream)
    }

    @JvmStatic
    fun deselectTrack(mp: IMediaPlayer?, stream: Int) {
        toIjkMediaPlayer(mp)?.deselectTrack(stream)
    }
}
