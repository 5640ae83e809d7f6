package app.ui;

import com.velbevel.devplayer.activities.DashboardActivity;

public final class DashboardActivityInjector implements b.b_2 {
    public final DashboardActivityBase activity;

    public DashboardActivityInjector(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override // b.b_2
    public final void a() {
        DashboardActivityBase<a2.a_2> dashboardActivity = this.activity;
        if (!dashboardActivity.injected) {
            dashboardActivity.injected = true;
            ((DashboardCallback) dashboardActivity.g()).handleDashboard((DashboardActivity) dashboardActivity);
        }
    }
}
