package app.epg

import android.app.Dialog
import android.view.View
import app.listeners.ConfirmListener

/** "Delete" of the delete-playlist confirmation: closes it and lets [callback] delete the playlist. */
class DeletePlaylistClickListener(
    private val callback: ConfirmListener,
    private val dialog: Dialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callback.onConfirm()
    }
}
