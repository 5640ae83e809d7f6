/*
 * Base holder for stream list rows. bind records the model, shows its name, loads the first
 * non-empty image field as a thumbnail or falls back to a one-letter logo, sets the favourite
 * heart and attaches click handlers built around this holder. model stays null until bind first
 * runs.
 */
package app.ui.viewholder

import app.view.ViewUtils
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.epg.StreamOptionsMenu
import app.ui.ClickHandler
import app.ui2.StreamListAdapter
import app.util.StorageHelper
import app.util.setVisible
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel

open class StreamViewHolder(
    contexts: Context,
    view: View,
    listener: StreamListAdapter.StreamActionListener?,
    callback: PlaybackHandler?,
    popUpHelper: StreamOptionsMenu,
    categoryId: String?,
    type: String
) : RecyclerView.ViewHolder(view) {
    @JvmField
    val context: Context = contexts
    val listener: StreamListAdapter.StreamActionListener?
    val callback: PlaybackHandler?
    val popUpHelper: StreamOptionsMenu
    @JvmField
    val categoryId: String?
    @JvmField
    val type: String
    /**
     * ChannelCallback passes this to removeItem, so it is whatever bind last stored.
     */
    @JvmField
    var model: StreamDataModel? = null
    val titleView: TextView? = view.findViewById(R.id.tvTitle)
    private val logoView: TextView? = view.findViewById(R.id.tvLogo)
    val imageView: ImageView? = view.findViewById(R.id.iv_image)
    val heartView: ImageView? = view.findViewById(R.id.iv_heart)

    companion object {
        // ChannelCallback sends this to onPositionChanged after a favourite change.
        const val NO_TYPE: Int = 0
    }

    init {
        this.listener = listener
        this.callback = callback
        this.popUpHelper = popUpHelper
        this.categoryId = categoryId
        this.type = type
    }

    fun bind(item: StreamDataModel) {
        model = item
        titleView?.text = item.name
        // The logo shows only the first character of the name, so "News 24" gives "N".
        if (!item.name.isNullOrEmpty()) logoView?.text = item.name?.first().toString()
        // The first non-empty image source is used.
        val imageUrl = listOf(item.streamIcon, item.cover, item.coverBig, item.movieImage)
            .firstOrNull { !it.isNullOrEmpty() } ?: ""
        val image = imageUrl
        // When a thumbnail is loaded, the letter logo is hidden; when no image field is set, the
        // letter logo is shown instead.
        if (image.isNotEmpty()) {
            StorageHelper.loadThumbnail(context, image, imageView)
            logoView?.visibility = View.GONE
        } else {
            logoView?.visibility = View.VISIBLE
        }
        // Favourite lists show the heart without a lookup; other lists ask the stream database.
        if (type == "favourite")
            heartView?.visibility = View.VISIBLE
        else {
            val isFavorite = popUpHelper.streamDataBase.isFavourite(item)
            heartView?.let { ViewUtils.setVisible(it, isFavorite) }
        }

        itemView.setOnClickListener(ClickHandler(10, this))
        itemView.setOnLongClickListener(LongClickListener(this))
    }
}
