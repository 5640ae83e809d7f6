/*
 * Logs out through the dashboard activity each time the dashboard action fires.
 */
package app.ui

import app.util.logout
import com.velbevel.devplayer.activities.DashboardActivity

/**
 * Action listener for the dashboard
 */
class DashboardActionListener(
    val activity: DashboardActivity
) : DashboardActionListenerBase {

    override fun onAction() {
        logout(activity)
    }
}
