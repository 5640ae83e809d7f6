/*
 * Debounces search input over the fragment's stream list: while streams are loaded, each edit
 * replaces any pending FilterRunnable with one posted 2000 ms later, and blank text resets the
 * filter at once.
 */
package app.category

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class FilterTextWatcher(private val fragment: StreamFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val query = s.toString()
        if (fragment.allStreams.isNotEmpty()) {
            // Cancel the last pending search
            fragment.refreshRunnable?.let {
                fragment.refreshHandler?.removeCallbacks(it)
            }

            // Schedule a new search
            fragment.refreshHandler = Handler(Looper.getMainLooper())
            fragment.refreshRunnable = FilterRunnable(fragment, query, s, 2)
                .also {
                    fragment.refreshHandler?.postDelayed(it, 2000)
                }
        }
    }
    override fun afterTextChanged(s: Editable) {
        if (fragment.allStreams.isNotEmpty()) {
            // A blank query skips the delay and calls filterStreams with an empty string right
            // away.
            if (s.toString().isBlank()) {
                fragment.filterStreams("")
            }
        }
    }
}
