/*
 * Puts the parental control screen behind a password dialog and, when allowed, a fingerprint
 * prompt, then builds the category tabs. setupViews sets up the app bar and shows the password
 * dialog. That dialog's success callback calls setupTabs, and its free-access callback goes
 * through onBackPressed. The method may then start a biometric prompt that reports to
 * ParentalAuthCallback. onBackPressed closes with RESULT_OK only after
 * ParentalCategoryFragment.hasLoaded is set, and onResume hides two ad layouts.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.app.Dialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.category.ParentalCategoryFragment
import app.category.ChangePasswordFragment
import com.altvmobile.xtream.R
import dagger.hilt.android.AndroidEntryPoint
import app.database.AppPreferences
import app.database.ParentalControlDatabase
import app.binding.ParentalControlBinding
import app.interfaces.MovieDetailCallback
import javax.inject.Inject
import androidx.core.content.ContextCompat
import app.ui2.SectionsPagerAdapter
import app.ui.BaseParentalControlActivity
import app.ui.ClickListenerBack
import app.ui.ParentalAuthCallback
import app.util.DialogHelper
import app.util.isTablet

@AndroidEntryPoint
class ParentalControlActivity : BaseParentalControlActivity<ParentalControlBinding>(ParentalControlBinding::inflate) {
    companion object {
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var parentalControlDataBase: ParentalControlDatabase
    var dialog: Dialog? = null
    /**
     * Stays false whenever the early return below is taken, since it is assigned only after that
     * check.
     */
    var canUseBiometric: Boolean = false

    override fun setupViews() {
        val appBar = binding.includeAppBar
        appBar.apply {
            titleText.text = getString(R.string.parental_control)
            backIcon.setOnClickListener(ClickListenerBack(6, this@ParentalControlActivity))
        }
        val password = parentalControlDataBase.getPassword()

        // The dialog is created before the fingerprint check returns early, so the password route
        // exists on tablets and when fingerprint is turned off.
        dialog = DialogHelper.showParentalPasswordDialog(
            context = this,
            database = parentalControlDataBase,
            currentUserName = password,
            callback = object : MovieDetailCallback {
                override fun onSuccess() = setupTabs()

                override fun onParentalControlFreeAccess() = onBackPressed()
            }
        )

        // Fingerprint unlock is offered unless a setting turns it off or the device is a tablet
        if (AppPreferences.prefs?.getBoolean("parentalFingerprintLock", true) == false ||
            AppPreferences.prefs?.getBoolean("lockLol", true) == false ||
            this.isTablet()
        ) return

        // Both preference keys default to true, so fingerprint stays on when they were never set;
        // a null prefs object also does not cause the early return.
        val biometricManager = BiometricManager.from(this)
        // Zero is BiometricManager's success status; any other status skips the prompt and leaves
        // the password dialog as the only route.
        canUseBiometric = biometricManager.canAuthenticate() == 0
        val executor = ContextCompat.getMainExecutor(this)

        val biometricPrompt = BiometricPrompt(
            this, executor, ParentalAuthCallback(this)
        )

        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(getString(R.string.scan_your_fingerprint))
            setSubtitle(getString(R.string.fingerprint_unlock))
            // PromptInfo.Builder.build() throws without negative button text when device
            // credentials are not allowed.
            setNegativeButtonText(getString(R.string.use_pin))
        }.build()

        if (canUseBiometric) biometricPrompt.authenticate(promptInfo)
    }


    override fun setupObservers() = Unit


    override fun setupListeners() = Unit

    fun setupTabs() {
        val viewPagerAdapter = SectionsPagerAdapter(supportFragmentManager).apply {
            addFragment(ParentalCategoryFragment.newInstance("movie"), getString(R.string.movies))
            addFragment(ParentalCategoryFragment.newInstance("series"), getString(R.string.series))
            // The != true check adds Live when the key is false, absent or prefs is null, so the
            // tabs are Movies, Series, optional Live, then Update.
            if (AppPreferences.prefs?.getBoolean("hideLiveTv", false) != true)
                addFragment(ParentalCategoryFragment.newInstance("live"), getString(R.string.live))
            addFragment(ChangePasswordFragment(), getString(R.string.update))
        }
        binding.viewPager.adapter = viewPagerAdapter
        // The adapter is set first because setupWithViewPager builds tabs from the adapter's
        // current pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }


    /**
     * The free-access callback also ends up here, so the same hasLoaded rule applies to it.
     */
    override fun onBackPressed() {
        if (ParentalCategoryFragment.hasLoaded) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            hideLayouts(rlAds, rlAds2)
        }
    }
}
