package com.velbevel.devplayer.activities

import android.os.Bundle
import androidx.fragment.app.commit
import app.binding.ActivityStreamFragmentBinding
import app.category.StreamFragment
import app.ui.StreamFragmentActivityBase
import com.altvmobile.xtream.R

/**
 * Shows one stream list (StreamFragment) on its own screen: a category, search (extras action_search
 * and type), the playlist, catch-up ("tv_archive") or radio. The caller's extras are the fragment's
 * arguments.
 */
class StreamFragmentActivity : StreamFragmentActivityBase<ActivityStreamFragmentBinding>(ActivityStreamFragmentBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setupViews() {
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        val arguments = Bundle(intent.extras ?: Bundle()).apply {
            putBoolean("is_from_activity", true)
            if (intent.action == "action_search") putBoolean("action_search", true)
        }
        val fragment = StreamFragment().apply { this.arguments = arguments }
        supportFragmentManager.commit {
            replace(R.id.container, fragment)
        }
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }
}
