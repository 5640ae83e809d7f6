/*
 * Ties the IJK player to the render view's surface: creation binds or opens, a size change may
 * start playback that was waiting, and destruction detaches the display.
 */
package app.player.listeners

import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper
import render.IRenderView

/** Gives the IJK player the render view's surface once it exists and takes it back when it goes. */
class RenderCallback(private val helper: IJKPlayerHelper) : IRenderView.IRenderCallback {

    override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
        // A callback from a render view the helper no longer uses is dropped, so a stale surface
        // cannot replace the current holder.
        if (holder.renderView !== helper.renderView) return
        helper.surfaceHolder = holder
        val player = helper.mediaPlayer
        if (player != null) holder.bindToMediaPlayer(player) else helper.openVideo()
    }

    override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.renderView !== helper.renderView) return
        helper.surfaceWidth = width
        helper.surfaceHeight = height
        // When the view waits for resize, starting also needs the surface to match the video: a
        // 1280x720 video starts once the surface reports 1280x720.
        val sizeReady = helper.renderView?.shouldWaitForResize() != true ||
            (helper.videoWidth == width && helper.videoHeight == height)
        if (helper.mediaPlayer != null && sizeReady && helper.targetState == 3) {
            if (helper.seekWhenPrepared != 0) helper.seekTo(helper.seekWhenPrepared)
            helper.start()
        }
    }

    override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
        if (holder.renderView !== helper.renderView) return
        helper.surfaceHolder = null
        helper.mediaPlayer?.setDisplay(null)
    }
}
