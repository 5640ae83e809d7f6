/*
 * On dialog click, asks the options menu to remove the model from the "playlist" list and hands
 * the success flag to the given callback.
 */
package app.epg

import app.interfaces.MovieDetailCallback
import app.interfaces.ResultCallback
import com.velbevel.devplayer.models.StreamDataModel

class PlaylistRemoveAction(private val streamOptionsMenu: StreamOptionsMenu, private val model: StreamDataModel, private val callback: ResultCallback) : MovieDetailCallback {
    override fun onDialogClick() {
        streamOptionsMenu.removeFromList(model, "playlist", object : ResultCallback {
            override fun onResult(success: Boolean) {
                callback.onResult(success)
            }
        })
    }

    /**
     * Dismissing the dialog leaves the playlist unchanged.
     */
    override fun onDialogDismiss() {

    }

}
