/*
 * Fills the about screen. It sets the title and the installed version name, and attaches click
 * handlers for back, contact and YouTube. There is nothing to observe.
 */
package com.velbevel.devplayer.activities

import app.binding.ActivityAboutBinding
import app.ui.ActionClickListener
import app.ui.ActivityClickListener
import app.ui.BaseBindingActivity
import app.ui.ClickHandler
import com.altvmobile.xtream.R

/** About us: app version, the contact link and the YouTube channel. */
class AboutActivity : BaseBindingActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setupViews() {
        binding.includeAppBar.titleText.text = getString(R.string.about_us)
        // getPackageInfo throws when the package cannot be found. Either that failure or a null
        // versionName makes the version line show 1.5.
        val versionName = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        binding.tvVersion.text = getString(R.string.app_version, versionName ?: "1.5")
    }

    override fun setupListeners() {
        binding.includeAppBar.backIcon.setOnClickListener(ClickHandler(0, this))
        binding.tvContactUs.setOnClickListener(ActionClickListener(0, this))
        binding.tvYoutube.setOnClickListener(ActivityClickListener(0, this))
    }

    override fun setupObservers() {
    }

    override fun onResume() {
        super.onResume()
        // Hides both ad containers every time the screen resumes.
        hideLayouts(binding.rlAds, binding.rlAds2)
    }
}
