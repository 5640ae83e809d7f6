/*
 * Shows the welcome screen with buttons for loading a playlist URL, logging in with Xtream codes,
 * opening local media, and VPN. setupViews adds focus styling and sets visibility, and
 * setupListeners wires each button to a numbered click listener. A tablet check decides three
 * things: whether local media is shown, whether a configuration change recreates the screen, and
 * whether bar colours are reset on resume.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import app.util.ButtonFocusListener
import app.util.isTablet
import app.binding.ActivityWelcomeBinding
import app.ui.ActionClickListener
import app.ui.BaseBindingActivity
import app.ui.ActivityClickListener
import app.ui.ClickHandler
import app.ui.ClickListenerBack
import app.ui.ClickListenerNext
import app.util.hide
import app.view.ViewUtils
import app.util.show

class WelcomeActivity : BaseBindingActivity<ActivityWelcomeBinding>(WelcomeActivityInflater) {

    companion object {
        const val NO_VALUE = 0
    }

    override fun setupViews() {
        setTransparentBars()

        // Each focus listener receives its own button and this activity, with false as the third
        // argument.
        getBinding().tvLoadYourPlaylistUrl.onFocusChangeListener = ButtonFocusListener(getBinding().tvLoadYourPlaylistUrl, this, false)
        getBinding().tvLoginWithXtreamCodeApi.onFocusChangeListener = ButtonFocusListener(getBinding().tvLoginWithXtreamCodeApi, this, false)
        getBinding().tvLocalMedia.onFocusChangeListener = ButtonFocusListener(getBinding().tvLocalMedia, this, false)
        getBinding().buttonVpn.onFocusChangeListener = ButtonFocusListener(getBinding().buttonVpn, this, false)

        // The VPN button is hidden every time views are set up, even though it still gets a focus
        // listener and a click listener.
        binding.buttonVpn.hide()

        // Local media is made visible only on tablets. On other devices it keeps the visibility
        // set in the layout.
        if (isTablet(this@WelcomeActivity)) {
            ViewUtils.showView(getBinding().tvLocalMedia, true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On non-tablets, any configuration change delivered here recreates the activity, which
        // runs setup again. Tablets keep the current instance.
        if (!isTablet(this@WelcomeActivity)) {
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Ads are hidden on every resume, not just once. The null means there is no second ad
        // layout to hide.
        hideLayouts(getBinding().rlAds, null)

        if (!isTablet(this@WelcomeActivity)) {
            setBarColors()
        }
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        getBinding().apply {
            tvLoadYourPlaylistUrl.setOnClickListener(ActionClickListener(11, this@WelcomeActivity))
            tvLoginWithXtreamCodeApi.setOnClickListener(ClickListenerBack(9, this@WelcomeActivity))
            tvLocalMedia.setOnClickListener(ClickListenerNext(8, this@WelcomeActivity))
            buttonVpn.setOnClickListener(ActivityClickListener(8, this@WelcomeActivity))
            // ivBack is nullable in the binding because the inflater does not require it.
            ivBack?.setOnClickListener(ClickHandler(9, this@WelcomeActivity))
        }
    }
}
