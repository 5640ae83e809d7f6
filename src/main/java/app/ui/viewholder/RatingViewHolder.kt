/*
 * Adds a rating label to StreamViewHolder. A non-zero rating is halved before it is shown;
 * otherwise a non-zero rating5based value is shown unchanged; with neither, the label is hidden.
 * Either value loses a trailing ".0".
 */
package app.ui.viewholder

import app.view.ViewUtils
import android.content.Context
import android.view.View
import android.widget.TextView
import app.epg.StreamOptionsMenu
import app.ui2.StreamListAdapter
import app.util.parseFloatSafe
import app.util.hide
import app.util.setVisible
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel

class RatingViewHolder(
    context: Context,
    view: View,
    listener: StreamListAdapter.StreamActionListener?,
    callback: PlaybackHandler?,
    popUpHelper: StreamOptionsMenu,
    categoryId: String?,
    type: String
) : StreamViewHolder(context, view, listener, callback, popUpHelper, categoryId, type) {

    private val ratingView: TextView? = view.findViewById(R.id.tvRating)

    fun bindRating(model: StreamDataModel) {
        val rating = model.rating

        // Null, empty or "0" counts as no rating, so the 5-based field is tried next.
        if (rating.isNullOrEmpty() || rating == "0") {
            val rating5 = model.rating5based
            if (rating5.isNullOrEmpty() || rating5 == "0") {
                ratingView?.let { ViewUtils.hide(it, true) }
            } else {
                ratingView?.let {
                    ViewUtils.setVisible(it, true)
                    // The fallback to "0" is never reached here, because the check above already
                    // ruled out null. For example, "4.0" is shown as "4".
                    it.text = (rating5 ?: "0").let { value ->
                        if (value.endsWith(".0")) value.replace(".0", "") else value
                    }
                }
            }
        } else {
            ratingView?.let {
                ViewUtils.setVisible(it, true)
                // Example: a parsed rating of 7 halves to 3.5 and is shown as "3.5"; 8 halves to
                // 4.0 and is shown as "4".
                val halfRating = (rating.parseFloatSafe() / 2).toString()
                it.text = if (halfRating.endsWith(".0")) {
                    halfRating.replace(".0", "")
                } else {
                    halfRating
                }
            }
        }
    }
}
