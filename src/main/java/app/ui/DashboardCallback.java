/*
 * Contract for code that acts on a DashboardActivity handed to it.
 */
package app.ui;

import com.velbevel.devplayer.activities.DashboardActivity;

public interface DashboardCallback {
    void handleDashboard(DashboardActivity activity);
}
