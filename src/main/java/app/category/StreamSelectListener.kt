/*
 * Starts live playback when a stream is picked from a channel list, using the fragment's context
 * and stream type.
 */
package app.category

import app.database.AppPreferences
import app.player.ChannelListListener
import app.util.StreamUtils
import app.util.isAlwaysTrue
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

class StreamSelectListener(private val fragment: StreamFragment) : ChannelListListener {

    override fun onStreamSelected(
        streamDataModel: StreamDataModel?,
        categoryModel: CategoryModel?,
        lists: java.util.ArrayList<StreamDataModel>,
        isFromSubCategories: Boolean
    ) {
        fragment.apply {
            if (isAlwaysTrue()) {
                // The stored state is read, but playback starts either way
                AppPreferences.isCurrentPlaylistActive

                // A null stream model returns from onStreamSelected before anything plays, while a
                // null category only passes a null category id; the list and sub-category flag are
                // not used.
                StreamUtils.playLiveStream(
                    context = requireContext(),
                    model = streamDataModel ?: return,
                    categoryId = categoryModel?.categoryId,
                    type = streamType
                )
            }
        }
    }


    /**
     * Nothing needs to happen here when the list is cleared.
     */
    override fun onClear() {

    }
}
