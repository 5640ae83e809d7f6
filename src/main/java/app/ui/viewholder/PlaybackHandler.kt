package app.ui.viewholder

import com.velbevel.devplayer.models.StreamDataModel

/** The list that shows a row: drops a stream from it (unfavourited, taken off a playlist, deleted from recents). */
interface PlaybackHandler {
    fun removeItem(model: StreamDataModel?)
}
