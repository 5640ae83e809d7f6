/*
 * Click handler for dashboard views selected by which: 0 opens the navigation drawer from the
 * start edge and moves focus into it, and any other value shows series unless getRetryLimit()
 * returns 2.
 */
package app.ui;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velbevel.devplayer.activities.DashboardActivity;

import app.binding.ContentDashboardBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util.UiUtils;

public final class DashboardDrawerClickListener implements View.OnClickListener {
    public final int which;
    public final DashboardActivity activity;

    public DashboardDrawerClickListener(DashboardActivity dashboardActivity, int which) {
        this.which = which;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        DashboardActivity dashboardActivity = this.activity;
        switch (which) {
            case 0: {
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                DrawerLayout drawerLayout = ((ContentDashboardBinding) dashboardActivity.getBinding()).drawerLayout;
                // A binding with no drawer layout leaves the click without effect.
                if (drawerLayout != null) {
                    drawerLayout.openDrawer(GravityCompat.START);
                    // Focusable is set before the focus requests because requestFocus() refuses a
                    // view that cannot take focus; requestFocusFromTouch() also covers the device
                    // being in touch mode.
                    drawerLayout.setFocusable(true);
                    drawerLayout.requestFocus();
                    drawerLayout.requestFocusFromTouch();
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                // Skipped only for 2; for example 1 or 3 calls showSeries().
                if (UiUtils.INSTANCE.getRetryLimit() != 2) {
                    dashboardActivity.showSeries();
                }
                break;
            }
        }
    }
}
