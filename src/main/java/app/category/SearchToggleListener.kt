/*
 * Toggles the stream search bar, using StreamFragment.pendingLoad as the flag for whether it is
 * open. When it is open, a click hides the bar, clears the filter and restores the search icon.
 * When it is closed, a click empties the text, shows the bar, focuses the field and turns the icon
 * into a cancel button.
 */
package app.category

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.FragmentStreamBinding
import app.util.hideKeyboard
import com.altvmobile.xtream.R

class SearchToggleListener(private val owner: StreamFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        hideKeyboard(owner.context, view)
        // true means the bar is open; each branch flips the flag first, so the next click takes
        // the other branch.
        if (owner.pendingLoad) {
            owner.pendingLoad = !owner.pendingLoad
            (owner.binding as FragmentStreamBinding).searchBar.searchAppBar.visibility = View.GONE
            // An empty query restores the unfiltered list.
            owner.filterStreams("")
            (owner.binding as FragmentStreamBinding).searchBar.searchIcon.let {
                // Focus returns to the icon because the text field is now hidden.
                it.requestFocus()
                it.requestFocusFromTouch()
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.ic_search
                    )
                )
            }
        } else {
            owner.pendingLoad = !owner.pendingLoad
            // The filter is reset only when the field still holds text; for example, leftover
            // "news" triggers filterStreams("") before the field is cleared.
            if ((owner.binding as FragmentStreamBinding).searchBar.searchText.text.toString().isNotEmpty()
            ) {
                owner.filterStreams("")
            }
            (owner.binding as FragmentStreamBinding).searchBar.searchText.let {
                it.setText("")
                it.isFocusable = true
                it.requestFocus()
                it.requestFocusFromTouch()
            }
            (owner.binding as FragmentStreamBinding).searchBar.searchIcon.let {
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        it.context,
                        R.drawable.ic_cancel
                    )
                )
                // Pressing down from the cancel icon moves focus into the search text field.
                it.nextFocusDownId = R.id.etSearchText
            }
            (owner.binding as FragmentStreamBinding).searchBar.searchAppBar.visibility =
                View.VISIBLE
        }
    }
}
