/*
 * Runs the stream filter at once when the keyboard's search action fires, after hiding the
 * keyboard; any other action returns false, so default handling continues.
 */
package app.category

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.hideKeyboard

class UrlEditorActionListener(private val fragment: StreamFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && v != null) {

            hideKeyboard(fragment.context, v)
            fragment.filterStreams(fragment.binding.searchLayout.searchText.text.toString())
            return true
        }
        return false
    }
}
