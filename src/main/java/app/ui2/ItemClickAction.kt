/*
 * Row click handler that hands its profile model to the listener's loginWithProfile.
 */
package app.ui2

import android.view.View
import com.velbevel.devplayer.models.MultiUserDBModel

class ItemClickAction( val adapter: MultiUserAdapter,  val model: MultiUserDBModel) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.listener.loginWithProfile(model)
    }
}
