/*
 * Opens a screen that applies the app theme before inflating the port layout.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import com.altvmobile.xtream.R
import app.ui.ImmersiveBaseActivity
import app.util.ThemeHelper

class PortActivity : ImmersiveBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeHelper.applyTheme(this)
        setContentView(R.layout.activity_port)
    }
}
