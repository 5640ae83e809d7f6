package app.ui.viewholder

import app.listener.ChannelEventListener
import app.view.ViewUtils

class ChannelCallback(private val holder: StreamViewHolder) :
    ChannelEventListener {
    override fun onStart() {
        holder.listener?.onRefresh()
    }

    override fun onToggle(isVisible: Boolean) {
        val heartView = holder.heartView
        if (heartView != null) {
            ViewUtils.setVisible(heartView, isVisible)
        }
        holder.listener?.onPositionChanged(StreamViewHolder.NO_TYPE)
        if (holder.categoryId == "-3" || holder.type == "playlist") {
            holder.callback?.onItemUpdated(holder.model)
        }
    }

    override fun onRetry() {
        holder.listener?.onSearch(holder.type)
        if (holder.categoryId == "-4") {
            holder.callback?.onItemUpdated(holder.model)
        }
    }

    override fun onStop() {
        val holder = this.holder
        holder.listener?.onPositionChanged(1)
        holder.callback?.onItemUpdated(holder.model)
    }
}
