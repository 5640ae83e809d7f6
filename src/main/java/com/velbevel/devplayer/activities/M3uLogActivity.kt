/*
 * Hosts M3uLogFragment in the fragment container of a root-group layout and adds no observers or
 * listeners of its own.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import app.binding.RootGroupBinding
import app.category.M3uLogFragment
import app.ui.M3uLogBaseActivity
import app.util.isTablet
import com.altvmobile.xtream.R

class M3uLogActivity : M3uLogBaseActivity<RootGroupBinding>(RootGroupBinding::inflate) {


    override fun setupViews() {
        // replace swaps out any fragment already in the container instead of stacking a new one on
        // top.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, M3uLogFragment()).commit()
    }

    override fun setupObservers() {

    }

    override fun setupListeners() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On phones a configuration change recreates the activity so its resources reload. Tablets
        // keep the current instance.
        if (!isTablet(this)){
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        // Bar colors are reapplied on every resume, but only on phones.
        if (!isTablet(this)){
            setBarColors()
        }
    }

}
