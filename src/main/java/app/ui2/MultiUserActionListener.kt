/*
 * Routes a profile menu action to the adapter's listener: action 1 asks to confirm deleting the
 * profile by userid, and any other value opens the profile for editing.
 */
package app.ui2

import app.interfaces.MultiUserActionCallback
import com.velbevel.devplayer.models.MultiUserDBModel

class MultiUserActionListener(
    val adapter: MultiUserAdapter,
    val model: MultiUserDBModel
) : MultiUserActionCallback {
    override fun onAction(action: Int) {
        if (action == 1) {
            adapter.listener.confirmDeleteProfile(model.userid)
        } else {
            adapter.listener.openEditProfile(model)
        }
    }
}
