/*
 * On a search click, hides the keyboard and filters StreamFragment's streams by the search field's
 * current text.
 */
package app.category

import android.view.View
import app.binding.FragmentStreamBinding
import app.util.hideKeyboard

class SearchSubmitListener(private val owner: StreamFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        hideKeyboard(owner.context, v)
        owner.filterStreams((owner.binding as FragmentStreamBinding).searchBar.searchText.text.toString())
    }
}
