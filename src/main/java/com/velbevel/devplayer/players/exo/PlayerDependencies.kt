/*
 * Builds the player screens' small dialogs in code, with no layout files. column gives each dialog
 * a padded vertical layout, stepper adds a minus, value and plus row, and newDialog puts a title
 * on top and wraps the layout in an untitled Dialog. Each public method keeps the picked value in
 * a local that its button lambdas capture. Only the OK button hands that value to the callback and
 * closes the dialog; dismissing the dialog any other way reports nothing.
 */
package com.velbevel.devplayer.players.exo

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.text.InputType
import java.util.Locale

/**
 * The player screens' own dialogs (playback speed, seek to a time, sleep timer), given to
 * BaseExoPlayerActivity by its DI injector and handed on to the engine (ExoPlayerController,
 * IJKPlayerHelper), which shows them only when it has one.
 */
class PlayerDependencies {

    companion object {
        /**
         * Limits shared by the steppers: speed moves between 0.5x and 2.0x by 0.1, and the sleep
         * timer moves between 15 and 120 minutes by 15.
         */
        const val minSpeed = 0.5f
        const val maxSpeed = 2.0f
        const val speedStep = 0.1f
        const val timerStep = 15
        const val maxTimerMinutes = 120

        private fun newDialog(activity: Activity, title: String, content: LinearLayout): Dialog {
            val dialog = Dialog(activity)
            // The no-title feature has to be requested before setContentView below, since the
            // platform accepts window features only before content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val titleView = TextView(activity)
            titleView.text = title
            titleView.textSize = 18f
            // Index 0 puts the title above the views the caller has already added.
            content.addView(titleView, 0)
            dialog.setContentView(content)
            // Set after setContentView so the window wraps its content.
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return dialog
        }

        private fun column(activity: Activity): LinearLayout {
            val layout = LinearLayout(activity)
            layout.orientation = LinearLayout.VERTICAL
            layout.gravity = Gravity.CENTER_HORIZONTAL
            layout.setPadding(40, 30, 40, 30)
            return layout
        }

        private fun stepper(activity: Activity, value: TextView, onMinus: () -> Unit, onPlus: () -> Unit): LinearLayout {
            val row = LinearLayout(activity)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER
            val minus = Button(activity)
            minus.text = "-"
            minus.setOnClickListener { onMinus() }
            val plus = Button(activity)
            plus.text = "+"
            plus.setOnClickListener { onPlus() }
            row.addView(minus)
            // The value view sits between the two buttons; the caller's lambdas, not this row,
            // update its text.
            row.addView(value)
            row.addView(plus)
            return row
        }

        // Speed from 0.5x to 2x in steps of 0.1; the check box keeps it for the next items
        @JvmStatic
        fun showSpeedDialog(activity: Activity, isChecked: Boolean, speed: Float, callback: SpeedCallback) {
            var current = speed
            val layout = column(activity)
            val value = TextView(activity)
            value.text = String.format(Locale.US, "%.1fx", current)
            layout.addView(stepper(activity, value, {
                // Rounding to one decimal stops float drift from building up: 1.0 minus 0.1 gives
                // 0.9, while at 0.5 the step gives 0.4 and maxOf holds it at 0.5.
                current = maxOf(minSpeed, Math.round((current - speedStep) * 10) / 10f)
                value.text = String.format(Locale.US, "%.1fx", current)
            }, {
                // In the same way 1.9 plus 0.1 rounds to 2.0, and a further press stays at 2.0.
                current = minOf(maxSpeed, Math.round((current + speedStep) * 10) / 10f)
                value.text = String.format(Locale.US, "%.1fx", current)
            }))
            val keep = CheckBox(activity)
            keep.text = "Keep for next"
            keep.isChecked = isChecked
            layout.addView(keep)
            val ok = Button(activity)
            ok.text = activity.getString(android.R.string.ok)
            layout.addView(ok)
            val dialog = newDialog(activity, "Playback Speed", layout)
            // The listener is set after newDialog because it closes over dialog; it sends the
            // check box state and the stepped speed.
            ok.setOnClickListener {
                callback.onSpeedSelected(keep.isChecked, current)
                dialog.dismiss()
            }
            dialog.show()
        }

        // Seeks to the hours and minutes typed in (as h:mm or minutes)
        @JvmStatic
        fun showSeekDialog(activity: Activity, callback: PositionCallback) {
            val layout = column(activity)
            val input = EditText(activity)
            input.hint = "h:mm"
            input.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
            layout.addView(input)
            val ok = Button(activity)
            ok.text = activity.getString(android.R.string.ok)
            layout.addView(ok)
            val dialog = newDialog(activity, "Seek To", layout)
            ok.setOnClickListener {
                // Parsing works like this: "1:30" gives 90 minutes and "45" gives 45. A part that
                // is not a number counts as 0, so empty input seeks to 0, and any parts after the
                // second are ignored.
                val parts = input.text.toString().trim().split(":")
                val minutes = if (parts.size >= 2) {
                    (parts[0].toLongOrNull() ?: 0L) * 60 + (parts[1].toLongOrNull() ?: 0L)
                } else {
                    parts[0].toLongOrNull() ?: 0L
                }
                // Converts minutes to milliseconds, so 90 minutes gives 5,400,000.
                callback.onPositionSelected(minutes * 60 * 1000L)
                dialog.dismiss()
            }
            dialog.show()
        }

        // Minutes from 15 to 120 in steps of 15
        @JvmStatic
        fun showSleepTimerDialog(activity: Activity, callback: MinutesCallback) {
            // The timer starts at 15 minutes each time the dialog opens.
            var minutes = timerStep
            val layout = column(activity)
            val value = TextView(activity)
            value.text = "$minutes Min"
            layout.addView(stepper(activity, value, {
                // These guards keep the value on the 15..120 grid: at 15 the minus button does
                // nothing, and at 120 the plus button does nothing.
                if (minutes > timerStep) minutes -= timerStep
                value.text = "$minutes Min"
            }, {
                if (minutes < maxTimerMinutes) minutes += timerStep
                value.text = "$minutes Min"
            }))
            val ok = Button(activity)
            ok.text = activity.getString(android.R.string.ok)
            layout.addView(ok)
            val dialog = newDialog(activity, "Sleep Timer", layout)
            ok.setOnClickListener {
                callback.onMinutesSelected(minutes)
                dialog.dismiss()
            }
            dialog.show()
        }
    }
}
