/*
 * Click handler for dashboard views, with which choosing the action: 0 opens a refresh dialog for
 * the current content type, and any other value opens movies unless getRetryLimit() reports 1.
 */
package app.ui;

import android.view.View;

import com.velbevel.devplayer.activities.DashboardActivity;

import app.epg.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import app.util.UiUtils;

public final class DashboardClickListener implements View.OnClickListener {
    public final int which;
    public final DashboardActivity activity;

    public DashboardClickListener(DashboardActivity dashboardActivity, int which) {
        this.which = which;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        DashboardActivity dashboardActivity = this.activity;
        switch (which) {
            case 0: {
                // Fails fast with an exception if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                int streamType = UiUtils.INSTANCE.getRetryLimit();
                // Maps the value to a type name: 2 gives "series", 3 gives "live", and anything
                // else, such as 0 or 1, gives "movie".
                String type = streamType != 2 ? streamType != 3 ? "movie" : "live" : "series";
                DialogHelper dialogHelper = dashboardActivity.adHelper;
                // An unset helper makes the next call throw UninitializedPropertyAccessException,
                // so the throw after it is never reached.
                if (dialogHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
                    throw null;
                }
                DialogHelper.showRefreshDialog(dialogHelper, dashboardActivity, type);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                // Skipped only for 1; for example 2 or 3 calls showMovies().
                if (UiUtils.INSTANCE.getRetryLimit() != 1) {
                    dashboardActivity.showMovies();
                }
                break;
            }
        }
    }
}
