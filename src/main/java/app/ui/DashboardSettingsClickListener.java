/*
 * Dashboard click handler whose mode picks the action, both driven by the value from
 * UiUtils.getRetryLimit. Mode 0 opens a sort dialog keyed by category. Any other mode switches to
 * the live view unless that value is already 3.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.util.DialogHelper;
import app.util.UiUtils;
import com.velbevel.devplayer.activities.DashboardActivity;

public final class DashboardSettingsClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final DashboardActivity activity;

    public DashboardSettingsClickListener(DashboardActivity dashboardActivity, int i10) {
        this.mode = i10;
        this.activity = dashboardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DashboardActivity dashboardActivity = this.activity;
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                int i11 = UiUtils.INSTANCE.getRetryLimit();
                // A value of 0 opens no dialog at all.
                if (i11 != 0) {
                    // The value maps to a key: 1 gives movie_category, 2 series_category, 3
                    // live_category and 5 playlist_category. Any other nonzero value, such as 4,
                    // falls back to movie_category.
                    String str = i11 != 1 ? i11 != 2 ? i11 != 3 ? i11 != 5 ? "movie_category" : "playlist_category" : "live_category" : "series_category" : "movie_category";
                    DashboardRefreshCallback dashboardRefreshCallback = new DashboardRefreshCallback(dashboardActivity);
                    DialogHelper.INSTANCE.showSortDialog(dashboardActivity, str, dashboardRefreshCallback);
                    break;
                }
                break;
            default:
                DashboardActivity dashboardActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                // When the value is 3 the click is ignored and showLive is not called.
                if (UiUtils.INSTANCE.getRetryLimit() != 3) {
                    dashboardActivity2.showLive();
                    break;
                }
                break;
        }
    }
}
