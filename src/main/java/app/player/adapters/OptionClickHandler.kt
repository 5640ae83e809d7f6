/*
 * Row click handler that passes the option's itemId to the adapter's listener when the view is
 * clicked.
 */
package app.player.adapters

import android.view.View
import com.velbevel.devplayer.models.StaticItemModel

class OptionClickHandler(
    private val adapter : PlayerOptionAdapter,
    private val option  : StaticItemModel
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        adapter.listener.onOptionSelected(option.itemId)
    }
}
