/*
 * Injects a DashboardActivity once its context is available, handing the activity to the
 * component's handleDashboard method a single time per instance.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velbevel.devplayer.activities.DashboardActivity;

public final class DashboardActivityInjector implements OnContextAvailableListener {
    public final DashboardActivityBase activity;

    public DashboardActivityInjector(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        DashboardActivityBase<?> dashboardActivity = this.activity;
        // The downcast to DashboardActivity holds because the sole constructor stores one in this
        // final field.
        if (!dashboardActivity.injected) {
            dashboardActivity.injected = true;
            ((DashboardCallback) dashboardActivity.generatedComponent()).handleDashboard((DashboardActivity) dashboardActivity);
        }
    }
}
