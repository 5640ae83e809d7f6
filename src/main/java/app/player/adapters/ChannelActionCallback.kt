/*
 * Handles events for one channel row: playlist changes go to the adapter's listener, favourite
 * toggles update the row icon, and deletion hands the adapter a copy of its list without this
 * model.
 */
package app.player.adapters

import app.interfaces.ChannelEventListener
import app.util.setFavoriteState
import com.velbevel.devplayer.models.StreamDataModel

class ChannelActionCallback(
    private val holder  : ChannelListAdapter.ChannelViewHolder,
    private val adapter : ChannelListAdapter,
    private val model   : StreamDataModel
) : ChannelEventListener {

    override fun onPlaylistChanged() = adapter.listener.onListChanged()

    override fun onFavouriteChanged(isAdded: Boolean) {
        holder.favoriteIcon.setFavoriteState(isAdded)
    }

    override fun onDeleted() {
        val updated = ArrayList<StreamDataModel>()
        updated.addAll(adapter.list)
        // remove drops only the first element equal to model; if none matches, the copy is passed
        // on unchanged.
        updated.remove(model)
        adapter.updateList(updated)
    }

    override fun onChannelUpdated() {}
}
