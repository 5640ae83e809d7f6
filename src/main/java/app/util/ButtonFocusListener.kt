/*
 * Restyles a button as focus moves: on gaining focus it widens to 1.02 and switches to the focused
 * drawable with white text, optionally hiding the soft keyboard; on losing focus it animates both
 * scales back to 1.0 over 150 ms and restores the unfocused drawable with the accent text colour.
 * It acts on the stored button, not the View passed in, and a null context skips the drawable and
 * colour changes while the scale animations still run.
 */
package app.util

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.altvmobile.xtream.R

/**
 * When flag is true, gaining focus also hides the soft keyboard through the context's hideKeyboard
 * extension; every DialogHelper caller passes false.
 */
class ButtonFocusListener(
    val button: Button?,
    val context: Context?,
    val flag: Boolean
) : View.OnFocusChangeListener {
    @SuppressLint("ResourceType")
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Apply focused state styling
            UiUtils.animateScaleX(button, 1.02f)
            context?.let {
                button?.background = ContextCompat.getDrawable(it, R.drawable.button1_drawable)
                button?.setTextColor(ContextCompat.getColor(it, R.color.colorWhite))
                if (flag) {
                    it.hideKeyboard(button)
                }
            }
        } else {
            // Reset focus styling
            val scaleXAnimator = ObjectAnimator.ofFloat(button, "scaleX", 1.0f)
            // 150 ms matches UiUtils.animateScaleX, so growing and shrinking take the same time.
            scaleXAnimator.duration = 150L
            scaleXAnimator.start()
            val scaleYAnimator = ObjectAnimator.ofFloat(button, "scaleY", 1.0f)
            scaleYAnimator.duration = 150L
            scaleYAnimator.start()

            if (hasFocus) {
                val alphaAnimator = ObjectAnimator.ofFloat(button, "alpha", if (hasFocus) 0.6f else 0.5f)
                alphaAnimator.duration = 150L
                alphaAnimator.start()
            }

            // Reset to default styles
            context?.let {
                button?.background = ContextCompat.getDrawable(it, R.drawable.button2_drawable)
                button?.setTextColor(AppUtils.getAccentColor(it))
            }
        }
    }
}
