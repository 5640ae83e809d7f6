/*
 * Holds process-wide UI flags and one shared scale animation. isLockEnabled is read from
 * preferences on every access, while the other flags are plain in-memory values that start from
 * the defaults below on each process start.
 */
package app.util

import android.animation.ObjectAnimator
import android.view.View
import app.database.AppPreferences

object UiUtils {
    /**
     * True when the lockLol key is missing or the preferences are null.
     */
    @JvmStatic
    val isLockEnabled: Boolean
        get() = AppPreferences.sharedPreferences?.getBoolean("lockLol", true) ?: true
    var isFirstLaunch: Boolean = false
    var isTvMode: Boolean = false
    var isDarkTheme: Boolean = false
    var isAnimationsEnabled: Boolean = false
    var isSortingEnabled: Boolean = false
    var retryLimit: Int = 5

    /** Offline downloads are offered only while the lockLol flag allows it. */
    fun isDownloadEnabled(): Boolean = isLockEnabled

    /**
     * A null view is ignored; the 150 ms duration matches the reset animation in
     * ButtonFocusListener.
     */
    fun animateScaleX(view: View?, scaleX: Float) {
        if (view != null) {
            val anim = ObjectAnimator.ofFloat(view, "scaleX", scaleX).apply {
                duration = 150L
            }
            anim.start()
        }
    }
}
