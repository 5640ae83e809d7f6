/*
 * Picasso callback that shows an image once it loads, or on failure hides it and has the detail
 * activity load its backdrop image instead.
 */
package com.velbevel.devplayer.activities

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback

class ImageLoadCallback(
    val view: ImageView,
    val activity: MovieDetailActivity
) : Callback {

    override fun onSuccess() {
        view.visibility = View.VISIBLE
    }

    override fun onError(e: Exception) {
        view.visibility = View.GONE
        activity.loadBackdropImage()
    }
}
