package app.util

import android.content.Context
import android.view.View

/** Grows a focused view (radio buttons of dialogs and settings) to [scale] and back when it loses focus. */
class FocusScaleListener(
    val view: View?,
    val scale: Float,
    val context: Context?
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val target = view ?: v
        val size = if (hasFocus) scale else 1.0f
        target.animate().scaleX(size).scaleY(size).setDuration(150L).start()
    }
}
