/*
 * Shows a LoginFragment as the entry screen, styling the window and theme before inflating the
 * layout. On phones it rebuilds itself on configuration changes and recolors the system bars on
 * each resume.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import android.os.Bundle
import app.category.LoginFragment
import com.altvmobile.xtream.R
import app.ui.ImmersiveBaseActivity
import app.util.ThemeHelper
import app.util.getColorMainBackground
import app.util.isTablet

class EnterActivity : ImmersiveBaseActivity() {

    /**
     * On non-tablets, recreating sends onCreate a saved bundle, so the existing fragment is
     * restored rather than added again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isTablet(this)) {
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        ThemeHelper.applyTheme(this)
        setContentView(R.layout.activity_enter)

        // A non-null bundle means the framework already restores the fragment, so adding here
        // would stack a second one.
        if (savedInstanceState == null) {
            val fragment = LoginFragment()
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragmentContainer, fragment)
            fragmentTransaction.commit()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isTablet(this)) {
            // Errors while coloring the bars are only logged, so resume still completes.
            try {
                window?.navigationBarColor = this@EnterActivity.getColorMainBackground()
                window?.statusBarColor = this@EnterActivity.getColorMainBackground()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
