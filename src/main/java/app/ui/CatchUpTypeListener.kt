/*
 * Loads the EPG on the catch-up activity for the type that was clicked, then closes the dialog
 * that offered the choice.
 */
package app.ui

import android.app.Dialog
import app.listeners.ItemClickListener
import com.velbevel.devplayer.activities.CatchUpActivity

class CatchUpTypeListener(
    val activity: CatchUpActivity,
    val dialog: Dialog
) : ItemClickListener {

    override fun onItemClick(type: String) {
        activity.loadEpgForDate(type)
        dialog.dismiss()
    }
}
