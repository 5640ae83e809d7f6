package app.player

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

/** Told which channel was picked in the live player's channel list (ChannelListAdapter). */
interface ChannelListListener {
    /** isPlayingAllowed: the picked channel is the one already playing. */
    fun onSelected(
        stream: StreamDataModel?,
        category: CategoryModel?,
        streamList: ArrayList<StreamDataModel>,
        isPlayingAllowed: Boolean
    )

    fun onCancel()

    /** A channel was added to or removed from a list from its option menu. */
    fun onListChanged() {}
}
