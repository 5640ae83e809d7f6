package app.util

import android.app.Dialog
import app.callback.ResultCallback
import app.model.ChannelItem

/** Hands the picked entry of a list dialog on, then closes the dialog. */
class ResultDismissListener(private val callback: ResultCallback, private val dialog: Dialog) : ResultCallback {
    override fun onResult(item: ChannelItem) {
        callback.onResult(item)
        dialog.dismiss()
    }
}
