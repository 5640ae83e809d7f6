/*
 * Wraps a click listener so that clicks arriving sooner than intervalMillis after the last
 * accepted click are dropped.
 */
package app.ui3

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val listener: View.OnClickListener
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()

        // elapsedRealtime is monotonic, so wall-clock changes do not affect it. Dropped clicks
        // leave lastClickTime unchanged; with a 500 ms interval, after a click accepted at 1000, a
        // click at 1400 is dropped and a click at 1500 passes.
        if (now - lastClickTime < intervalMillis) {
            return
        }

        lastClickTime = now
        listener.onClick(v)
    }
}
