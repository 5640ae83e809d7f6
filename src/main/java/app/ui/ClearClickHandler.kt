/*
 * Clears the cache with the argument true when clicked, and refreshes the displayed cache size
 * only if clearCache returns true.
 */
package app.ui

import android.view.View
import app.util.clearCache
import com.velbevel.devplayer.activities.ClearActivity

/**
 * Click handler for the clear action
 */
class ClearClickHandler(
    val activity: ClearActivity
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        if (activity.clearCache(true)) {
            activity.updateCacheSize()
        }
    }
}
