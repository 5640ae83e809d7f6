/*
 * Builds styled radio buttons for a radio group. Each button gets white text, a selector drawable,
 * a text size chosen by whether the device is a tablet, a left margin and a listener that scales
 * it on focus.
 */
package app.util

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.altvmobile.xtream.R

object RadioButtonFactory {
  // The players' name for [createRadioButton]
  fun create(activity: Activity, text: String, id: Int): RadioButton = createRadioButton(activity, text, id)

  fun createRadioButton(activity: Activity, text: String, id: Int): RadioButton {
    val newRadioButton = RadioButton(activity)
    newRadioButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
    newRadioButton.setButtonDrawable(ContextCompat.getDrawable(activity, R.drawable.radio_selector))
    newRadioButton.setPadding(10, 10, 0, 20)
    // This gives 12 on phones and 16 on tablets, and the textSize setter reads the float as scaled
    // pixels.
    val textSize = if (!isTablet(activity)) 12f else 16f
    newRadioButton.textSize = textSize
    newRadioButton.text = text
    newRadioButton.id = id
    newRadioButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
    val radioParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
    radioParams.setMargins(20, 0, 0, 0)
    newRadioButton.layoutParams = radioParams
    newRadioButton.onFocusChangeListener =
        FocusScaleListener(newRadioButton, 1.09f, activity)

    return newRadioButton
  }
}
