/*
 * Shows the theme picker. It sets the header title and back action, checks the radio button for
 * the stored "themes" number, and sends later changes to ThemeCheckedListener. It also adds focus
 * scaling to buttons 1 to 4 and hides the ad layouts and the fifth theme button.
 */
package com.velbevel.devplayer.activities

import com.altvmobile.xtream.R
import app.util.FocusScaleListener
import app.binding.ActivityThemeBinding
import app.database.AppPreferences
import app.ui.ActivityClickListener
import app.ui.BaseBindingActivity
import app.ui.ThemeCheckedListener
import app.view.ViewUtils

class ThemeActivity : BaseBindingActivity<ActivityThemeBinding>(ThemeActivityInflater) {

    companion object {
        const val NO_VALUE = 0
    }

    override fun setupViews() {
        getBinding().header.apply {
            titleText.text = getString(R.string.app_themes)

            backIcon.setOnClickListener(ActivityClickListener(7, this@ThemeActivity))
        }

        // Saved theme number, 4 when nothing is stored
        when (AppPreferences.sharedPreferences?.getInt("themes", 4) ?: 4) {
            // Stored values 2 to 5 check their own button. Any other number, such as 1, 0 or 9,
            // falls through to radioTheme1.
            2 -> getBinding().radioTheme2.isChecked = true
            3 -> getBinding().radioTheme3.isChecked = true
            4 -> getBinding().radioTheme4.isChecked = true
            5 -> getBinding().radioTheme5.isChecked = true
            else -> getBinding().radioTheme1.isChecked = true
        }

        // The listener is attached only after the initial check, so restoring the saved choice
        // above does not send a change to ThemeCheckedListener.
        getBinding().radioGroup.setOnCheckedChangeListener(ThemeCheckedListener(this))

        // A focused button grows to 1.09 times its size. radioTheme5 gets no focus scaling.
        getBinding().radioTheme1.onFocusChangeListener = FocusScaleListener(getBinding().radioTheme1, 1.09f, null)
        getBinding().radioTheme2.onFocusChangeListener = FocusScaleListener(getBinding().radioTheme2, 1.09f, null)
        getBinding().radioTheme3.onFocusChangeListener = FocusScaleListener(getBinding().radioTheme3, 1.09f, null)
        getBinding().radioTheme4.onFocusChangeListener = FocusScaleListener(getBinding().radioTheme4, 1.09f, null)

        hideLayouts(getBinding().rlAds, getBinding().rlAds2)
        ViewUtils.hideView(getBinding().radioTheme5, true)
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

}
