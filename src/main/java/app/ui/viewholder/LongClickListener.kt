package app.ui.viewholder

import android.view.View

/** Long press on a stream row: the options menu (play with, favourite, playlist, cast, download ...). */
class LongClickListener(private val holder: StreamViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val model = holder.model ?: return false
        holder.popUpHelper.showOptionsMenu(holder.context, view, model, holder.type, ChannelCallback(holder))
        return true
    }
}
