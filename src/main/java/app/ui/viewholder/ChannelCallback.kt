/*
 * Handles channel events for one StreamViewHolder: it toggles the heart icon, notifies the
 * holder's listener, and in some categories asks the holder's callback to remove the holder's
 * model.
 */
package app.ui.viewholder

import app.view.ViewUtils
import app.interfaces.ChannelEventListener
import app.util.setVisible

class ChannelCallback(private val holder: StreamViewHolder) :
    ChannelEventListener {
    override fun onChannelUpdated() {
        holder.listener?.onRefresh()
    }

    override fun onFavouriteChanged(isVisible: Boolean) {
        val heartView = holder.heartView
        if (heartView != null) {
            ViewUtils.setVisible(heartView, isVisible)
        }
        holder.listener?.onPositionChanged(StreamViewHolder.NO_TYPE)
        // In category "-3" or a "playlist" holder, removeItem runs whether the heart was just
        // shown or hidden.
        if (holder.categoryId == "-3" || holder.type == "playlist") {
            holder.callback?.removeItem(holder.model)
        }
    }

    override fun onDeleted() {
        holder.listener?.onSearch(holder.type)
        // A deletion removes the row only in category "-4"; elsewhere the listener alone is told.
        if (holder.categoryId == "-4") {
            holder.callback?.removeItem(holder.model)
        }
    }

    override fun onPlaylistChanged() {
        val holder = this.holder
        holder.listener?.onPositionChanged(1)
        holder.callback?.removeItem(holder.model)
    }
}
