/*
 * Shows a screen that fills one text view with a message decoded at runtime from UTF-8 Base64 and
 * another with a fixed store URL; the listener and observer hooks are empty, so the screen only
 * displays text.
 */
package com.velbevel.devplayer.activities

import android.util.Base64
import android.view.LayoutInflater
import app.binding.Check123Binding
import app.ui.BaseBindingActivity

class Check123Activity : BaseBindingActivity<Check123Binding>(Inflater) {

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        val encodedMessage = "VGhpcyBhcHAgaXMgbm90IG9yaWduYWwgQXBwbGljYXRpb24="
        // If decoding fails, the error is logged and an empty string is used.
        val message = try {
            String(Base64.decode(encodedMessage, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
         }

        binding.tvCheckFailed.text = message
        val appLink = "https://play.google.com/store/apps/details?id=com.example.player&hl=en"
        binding.tvAppLink.text = appLink
    }

    /**
     * The base class takes this as its function for building the binding from a LayoutInflater.
     */
    object Inflater : (LayoutInflater) -> Check123Binding {
        override fun invoke(p1: LayoutInflater) = Check123Binding.inflate(p1)
    }
}
