/*
 * Wraps a TextureView as an IRenderView: measuring goes to MeasureHelper, and the SurfaceTexture's
 * lifecycle is forwarded to the registered callbacks, which all share the single surfaceHolder.
 * That holder reads the current texture on each call, so binding a player hands it a new Surface
 * made from the texture at that moment, or null when there is none. The texture and its last size
 * are kept so a callback added later hears onSurfaceCreated at once. Rotation turns the view
 * itself and is also given to MeasureHelper, which then swaps the specs.
 */
package render

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.util.concurrent.CopyOnWriteArraySet

/** Render view on a TextureView: the player draws into a Surface made from its SurfaceTexture. */
class TextureRenderView(context: Context) : TextureView(context), IRenderView, TextureView.SurfaceTextureListener {

    private val measureHelper = MeasureHelper()
    private val callbacks = CopyOnWriteArraySet<IRenderView.IRenderCallback>()
    /**
     * Set when the texture becomes available and cleared after the destroyed callbacks have run;
     * null means there is no surface to draw into.
     */
    private var texture: SurfaceTexture? = null
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    init {
        surfaceTextureListener = this
    }

    private inner class InternalSurfaceHolder : IRenderView.ISurfaceHolder {
        override fun bindToMediaPlayer(mp: IMediaPlayer) {
            mp.setSurface(openSurface())
        }

        override val renderView: IRenderView
            get() = this@TextureRenderView

        override val surfaceHolder: SurfaceHolder?
            get() = null

        /**
         * Each call wraps the texture in a new Surface.
         */
        override fun openSurface(): Surface? = texture?.let { Surface(it) }

        override val surfaceTexture: SurfaceTexture?
            get() = texture
    }

    /** The holder to bind a player to before the texture exists (it binds no surface then). */
    val surfaceHolder: IRenderView.ISurfaceHolder = InternalSurfaceHolder()

    override val view: View
        get() = this

    override fun shouldWaitForResize(): Boolean = false

    override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.videoWidth = videoWidth
            measureHelper.videoHeight = videoHeight
            requestLayout()
        }
    }

    override fun setVideoSampleAspectRatio(videoSarNum: Int, videoSarDen: Int) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            measureHelper.videoSarNum = videoSarNum
            measureHelper.videoSarDen = videoSarDen
            requestLayout()
        }
    }

    override fun setVideoRotation(degree: Int) {
        measureHelper.videoRotationDegree = degree
        // Turns the view about its centre; since MeasureHelper swaps the specs for 90 or 270
        // degrees, a view turned by 90 in a 1080x1920 parent is measured with its width along the
        // 1920 side.
        rotation = degree.toFloat()
    }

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
        if (texture != null) {
            // Unlike SurfaceRenderView, only onSurfaceCreated is replayed, with the last known
            // size.
            callback.onSurfaceCreated(surfaceHolder, surfaceWidth, surfaceHeight)
        }
    }

    override fun removeRenderCallback(callback: IRenderView.IRenderCallback) {
        callbacks.remove(callback)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        texture = surface
        surfaceWidth = width
        surfaceHeight = height
        callbacks.forEach { it.onSurfaceCreated(surfaceHolder, width, height) }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        // The format is 0 because a SurfaceTexture reports no pixel format.
        callbacks.forEach { it.onSurfaceChanged(surfaceHolder, 0, width, height) }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Callbacks run before texture is cleared, so they can still read surfaceTexture;
        // returning true lets the TextureView release the SurfaceTexture itself.
        callbacks.forEach { it.onSurfaceDestroyed(surfaceHolder) }
        texture = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
