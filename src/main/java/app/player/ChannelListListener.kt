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
    ) {}

    fun onCancel() {}

    // The name StreamFragment's listener (app.category.StreamSelectListener) uses
    fun onClear() = onCancel()

    // The name the list's click dispatcher (app.ui.ClickDispatcher 5) uses
    fun onStreamSelected(
        stream: StreamDataModel?,
        category: CategoryModel?,
        streamList: ArrayList<StreamDataModel>,
        isPlayingAllowed: Boolean
    ) = onSelected(stream, category, streamList, isPlayingAllowed)

    fun onStreamClick(
        stream: StreamDataModel?,
        category: CategoryModel?,
        streamList: ArrayList<StreamDataModel>,
        isPlayingAllowed: Boolean
    ) = onStreamSelected(stream, category, streamList, isPlayingAllowed)

    /** A channel was added to or removed from a list from its option menu. */
    fun onListChanged() {}
}
