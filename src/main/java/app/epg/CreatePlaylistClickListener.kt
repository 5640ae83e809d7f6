/*
 * Swaps the playlist dialog for the new-playlist dialog, passing the same stream and both
 * listeners on so that the next dialog can report back when it is done.
 */
package app.epg

import android.app.Dialog
import android.content.Context
import android.view.View
import app.callbacks.DashboardActionListener
import app.interfaces.ChannelEventListener
import com.velbevel.devplayer.models.StreamDataModel

/** "New playlist" of the playlist dialog: closes it and asks for the new playlist's name. */
class CreatePlaylistClickListener(
    private val dialog: Dialog,
    private val helper: DialogHelper,
    private val context: Context,
    private val model: StreamDataModel,
    private val dashboardActionListener: DashboardActionListener?,
    private val channelEventListener: ChannelEventListener?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Closing first means only the name dialog stays on screen.
        dialog.dismiss()
        helper.showCreatePlaylistDialog(context, model, dashboardActionListener, channelEventListener)
    }
}
