package folders

import app.binding.SearchAppBarBinding
import app.util.hide
import app.util.hideKeyboard
import app.util.show

/** Switches the app bar between its title row and its search row (the search field gets the focus). */
fun SearchAppBarBinding.setSearchMode(enabled: Boolean) {
    appBar.hide(enabled)
    searchAppBar.show(enabled)
    if (enabled) {
        searchEdit.requestFocus()
    } else {
        hideKeyboard(root.context, searchEdit)
    }
}
