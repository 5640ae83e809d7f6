/*
 * On confirmation, deletes one recent-watch entry through the menu's database, then tells the
 * channel listener the entry was deleted.
 */
package app.epg

import app.interfaces.ChannelEventListener
import app.listeners.ConfirmListener
import com.velbevel.devplayer.models.StreamDataModel

class DeleteConfirmListener(
    private val type: String,
    private val menu: StreamOptionsMenu,
    private val model: StreamDataModel,
    private val callback: ChannelEventListener
) : ConfirmListener {
    override fun onConfirm() {

        // Series types are keyed by seriesId; every other type is keyed by streamId.
        if (type == "series" || type == "recent_watch_series") {

            menu.recentWatchDataBase.deleteRecentWatch(model.seriesId, type)

        } else {

            menu.recentWatchDataBase.deleteRecentWatch(model.streamId, type)
        }

        callback.onDeleted()
    }
}
