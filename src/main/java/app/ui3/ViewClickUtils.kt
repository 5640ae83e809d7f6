/*
 * Click helpers that put a 500 ms DebouncedClickListener on a view, wrapping either a given
 * listener or a lambda passed through ClickHandler.
 */
package app.ui3

import android.view.View
import app.ui.ClickHandler

fun View.setDebouncedClickListener(listener: View.OnClickListener) {
    setOnClickListener(DebouncedClickListener(intervalMillis = 500L, listener))
}

fun View.setDebouncedClickAction(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(500L, ClickHandler(18, action)))
}
