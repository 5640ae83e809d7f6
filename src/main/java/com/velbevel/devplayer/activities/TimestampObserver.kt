package com.velbevel.devplayer.activities

import androidx.lifecycle.Observer
import app.util.logout

/**
 * [DashboardActivity]: result of the account refresh (view model `timestamp`). -1 means the panel
 * no longer accepts the account (not "Active", or wrong credentials): the user is signed out.
 */
class TimestampObserver(val activity: DashboardActivity) : Observer<Long?> {
    override fun onChanged(value: Long?) {
        if (value == -1L) {
            logout(activity)
            activity.finish()
        }
    }
}
