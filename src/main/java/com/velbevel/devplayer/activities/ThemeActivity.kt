package com.velbevel.devplayer.activities

import com.altvmobile.xtream.R
import app.util.FocusScaleListener
import app.binding.ActivityThemeBinding
import app.database.AppPreferences
import app.ui.ActivityClickListener
import app.ui.BaseBindingActivity
import app.ui.ThemeCheckedListener
import app.util.hide

class ThemeActivity : BaseBindingActivity<ActivityThemeBinding>(ThemeActivityInflater) {

    companion object {
        const val NO_VALUE = 0
    }

    override fun setupViews() {
        binding.header.apply {
            titleText.text = getString(R.string.app_themes)

            backIcon.setOnClickListener(ActivityClickListener(7, this@ThemeActivity))
        }

        // Saved theme number, 4 when nothing is stored
        when (AppPreferences.sharedPreferences?.getInt("themes", 4) ?: 4) {
            2 -> binding.radioTheme2.isChecked = true
            3 -> binding.radioTheme3.isChecked = true
            4 -> binding.radioTheme4.isChecked = true
            5 -> binding.radioTheme5.isChecked = true
            else -> binding.radioTheme1.isChecked = true
        }

        binding.radioGroup.setOnCheckedChangeListener(ThemeCheckedListener(this))

        binding.radioTheme1.onFocusChangeListener = FocusScaleListener(binding.radioTheme1, 1.09f, null)
        binding.radioTheme2.onFocusChangeListener = FocusScaleListener(binding.radioTheme2, 1.09f, null)
        binding.radioTheme3.onFocusChangeListener = FocusScaleListener(binding.radioTheme3, 1.09f, null)
        binding.radioTheme4.onFocusChangeListener = FocusScaleListener(binding.radioTheme4, 1.09f, null)

        hideLayouts(binding.rlAds, binding.rlAds2)
        binding.radioTheme5.hide()
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
    }

}
