/*
 * Shows a screen where the user picks the app language from a fixed list of language codes.
 * setupViews builds one radio button per code and checks the one matching the stored "language"
 * preference. It hands the same code array to AppLanguageRadioListener, so a checked button id can
 * be mapped back to its code. Back navigation opens DashboardActivity and closes this screen when
 * fromDashboard is set, and otherwise behaves normally.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.altvmobile.xtream.R
import app.binding.ActivityAppLanguageBinding
import app.util.FocusScaleListener
import app.util.LocaleHelper
import app.ui.AppLanguageRadioListener
import app.ui.BaseBindingActivity
import app.database.AppPreferences

class AppLanguageActivity : BaseBindingActivity<ActivityAppLanguageBinding>(ActivityAppLanguageBinding::inflate) {

    /**
     * Stays false unless a caller sets it, and it decides where onBackPressed goes.
     */
    var fromDashboard = false

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun setupViews() {
        val availableLanguages = arrayOf("en", "ar", "fr", "fi", "de", "el", "it", "pl", "pt", "ro", "es", "sv", "tr")
        // Falls back to "en" both when no value is stored and when the preferences holder itself
        // is null.
        val currentLanguage = AppPreferences.prefs?.getString("language", "en") ?: "en"

        availableLanguages.forEachIndexed { index, lang ->
            val languageName = LocaleHelper.getLanguageName(lang)
            val radioButton = RadioButton(this).apply {
                text = languageName
                // The id equals the array index, so id 2 is "fr". The same array goes to the
                // listener, so reordering the array changes which code each id maps to.
                id = index
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(20, 0, 0, 0)
                this.layoutParams = layoutParams
                setTextColor(ContextCompat.getColor(this@AppLanguageActivity, R.color.white))
                buttonDrawable = ContextCompat.getDrawable(this@AppLanguageActivity, R.drawable.radio_selector)
                setPadding(50, 10, 20, 20)
                textSize = 20f
                isChecked = lang == currentLanguage  // select as per pref
                val scaleUp = 1.09f
                // Enlarges the button by a factor of 1.09 while it has focus, so the focused
                // choice stands out.
                setOnFocusChangeListener(FocusScaleListener(this, scaleUp,this@AppLanguageActivity))
            }

            binding.radioGroupLanguage.addView(radioButton)
        }

        binding.radioGroupLanguage.setOnCheckedChangeListener(
            AppLanguageRadioListener(
                this,
                availableLanguages
            )
        )

        binding.includeAppBar.backIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val appLanguageMessage = getString(R.string.app_language)
        binding.includeAppBar.titleText.text = appLanguageMessage
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so both ad layouts stay hidden even after the user returns from
        // another screen.
        hideLayouts(binding.rlAds, binding.rlAds2)
    }

    override fun onBackPressed() {
        if (fromDashboard) {
            val intent = Intent(this, DashboardActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

}
