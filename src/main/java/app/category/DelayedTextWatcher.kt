/*
 * Debounces typing: each text change cancels the fragment's pending runnable and posts a new
 * DelayedRunnable 2000 ms later on the main thread, so only the last edit in a burst runs.
 */
package app.category

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class DelayedTextWatcher(private val fragment: StreamFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        // The old runnable must be removed through the old handler before that handler is replaced
        // below.
        fragment.refreshRunnable?.let {
            fragment.refreshHandler?.removeCallbacks(it)
        }
        fragment.refreshHandler = Handler(Looper.getMainLooper())

        fragment.refreshRunnable = DelayedRunnable(5, fragment, s).also {
            fragment.refreshHandler?.postDelayed(it, 2000)
        }
    }
    override fun afterTextChanged(s: Editable) {}
}
