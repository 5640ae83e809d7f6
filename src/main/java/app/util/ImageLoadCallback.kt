/*
 * Relays the outcome of a Glide Drawable request to an optional ImageLoadListener, calling onError
 * on failure and onSuccess once the image is ready.
 */
package app.util

import android.graphics.drawable.Drawable
import app.ui2.ImagePagerAdapter.ImageLoadListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadCallback(holder: ImageLoadListener?) : RequestListener<Drawable> {
    val listener: ImageLoadListener? = holder

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        listener?.onError()
        // Returning false lets Glide keep handling the failure itself, such as showing any error
        // drawable on the target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        listener?.onSuccess()
        // False lets Glide still place the loaded drawable into the target.
        return false
    }
}
