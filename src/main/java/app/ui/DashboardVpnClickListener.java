/*
 * Dashboard click handler whose mode selects the action. Mode 0 launches VPNConnectActivity, and
 * any other mode calls showPlaylist unless the UiUtils value is already 4.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import app.util.UiUtils;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity;

public final class DashboardVpnClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final DashboardActivity activity;

    public DashboardVpnClickListener(DashboardActivity dashboardActivity, int i10) {
        this.mode = i10;
        this.activity = dashboardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DashboardActivity dashboardActivity = this.activity;
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                // Starts the activity on top of the dashboard; no result is awaited and the
                // dashboard state is left unchanged.
                dashboardActivity.startActivity(new Intent(dashboardActivity, VPNConnectActivity.class));
                break;
            default:
                DashboardActivity dashboardActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                // A value of 4 makes the click do nothing, so showPlaylist is not called again for
                // it.
                if (UiUtils.INSTANCE.getRetryLimit() != 4) {
                    dashboardActivity2.showPlaylist();
                    break;
                }
                break;
        }
    }
}
