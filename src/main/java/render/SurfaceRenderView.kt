/*
 * Wraps a SurfaceView as an IRenderView: measuring is handed to MeasureHelper, and the
 * SurfaceHolder's lifecycle calls are forwarded to every registered callback, each time wrapped in
 * a new InternalSurfaceHolder that binds a player through setDisplay(). It records whether the
 * surface exists and its last format and size, so a callback added later is told created and
 * changed at once. Rotation is ignored, so MeasureHelper never swaps the specs here.
 */
package render

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.concurrent.CopyOnWriteArraySet

/** Render view on a SurfaceView: the player draws into its SurfaceHolder. */
class SurfaceRenderView(context: Context) : SurfaceView(context), IRenderView, SurfaceHolder.Callback {

    private val measureHelper = MeasureHelper()
    /**
     * Iteration runs over a snapshot, so a callback may add or remove callbacks while being
     * notified; adding the same one twice has no effect.
     */
    private val callbacks = CopyOnWriteArraySet<IRenderView.IRenderCallback>()
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; format and size come only from
     * surfaceChanged and keep their last values after destruction.
     */
    private var created = false
    private var format = 0
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    init {
        holder.addCallback(this)
    }

    private inner class InternalSurfaceHolder(override val surfaceHolder: SurfaceHolder?) : IRenderView.ISurfaceHolder {
        override fun bindToMediaPlayer(mp: IMediaPlayer) {
            mp.setDisplay(surfaceHolder)
        }

        override val renderView: IRenderView
            get() = this@SurfaceRenderView

        override fun openSurface(): Surface? = surfaceHolder?.surface

        /**
         * A SurfaceView has no SurfaceTexture.
         */
        override val surfaceTexture: SurfaceTexture?
            get() = null
    }

    override val view: View
        get() = this

    override fun shouldWaitForResize(): Boolean = true

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.videoWidth = videoWidth
            measureHelper.videoHeight = videoHeight
            // Sizes the surface buffer to the video's pixels, so the view's measured size only
            // scales it; sizes of 0 or less are ignored and the previous size stays.
            holder.setFixedSize(videoWidth, videoHeight)
            requestLayout()
        }
    }

    override fun setVideoSampleAspectRatio(videoSarNum: Int, videoSarDen: Int) {
        // Non-positive values are ignored, leaving the previous ratio, or none while both are 0.
        if (videoSarNum > 0 && videoSarDen > 0) {
            measureHelper.videoSarNum = videoSarNum
            measureHelper.videoSarDen = videoSarDen
            requestLayout()
        }
    }

    // A SurfaceView cannot be turned
    override fun setVideoRotation(degree: Int) {}

    override fun setAspectRatio(aspectRatio: Int) {
        measureHelper.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureHelper.measuredWidth, measureHelper.measuredHeight)
    }

    override fun addRenderCallback(callback: IRenderView.IRenderCallback) {
        callbacks.add(callback)
        // Replays the surface's current state so a callback added after creation can bind at once.
        if (created) {
            val surfaceHolder = InternalSurfaceHolder(holder)
            callback.onSurfaceCreated(surfaceHolder, surfaceWidth, surfaceHeight)
            callback.onSurfaceChanged(surfaceHolder, format, surfaceWidth, surfaceHeight)
        }
    }

    override fun removeRenderCallback(callback: IRenderView.IRenderCallback) {
        callbacks.remove(callback)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        created = true
        val surfaceHolder = InternalSurfaceHolder(holder)
        // The size is reported as 0x0 because it arrives in surfaceChanged, which the
        // SurfaceHolder always calls at least once after creation.
        callbacks.forEach { it.onSurfaceCreated(surfaceHolder, 0, 0) }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        this.format = format
        surfaceWidth = width
        surfaceHeight = height
        val surfaceHolder = InternalSurfaceHolder(holder)
        callbacks.forEach { it.onSurfaceChanged(surfaceHolder, format, width, height) }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        created = false
        val surfaceHolder = InternalSurfaceHolder(holder)
        callbacks.forEach { it.onSurfaceDestroyed(surfaceHolder) }
    }
}
