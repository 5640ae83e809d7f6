/*
 * Dashboard click handler with two modes. Mode 0 calls showHome unless the UiUtils value is 0. Any
 * other mode switches the dashboard to a playlist CategoryRowsFragment: it sets the shared UiUtils
 * value to 5, refreshes the title and tab states, installs and shows the fragment, then pulses the
 * playlist tab icon.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.binding.ContentDashboardBinding;
import app.category.CategoryRowsFragment;
import app.util.UiUtils;
import com.velbevel.devplayer.activities.DashboardActivity;

public final class DashboardViewModeClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final DashboardActivity activity;

    public DashboardViewModeClickListener(DashboardActivity dashboardActivity, int i10) {
        this.mode = i10;
        this.activity = dashboardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DashboardActivity dashboardActivity = this.activity;
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                if (UiUtils.INSTANCE.getRetryLimit() != 0) {
                    dashboardActivity.showHome();
                    break;
                }
                break;
            default:
                DashboardActivity dashboardActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                if (UiUtils.INSTANCE.getRetryLimit() != 5) {
                    // Setting 5 first means a second click fails the check above and does nothing.
                    UiUtils.INSTANCE.setRetryLimit(5);
                    dashboardActivity2.updateTitle();
                    // Only the sixth tab flag is true; the other five are cleared.
                    dashboardActivity2.setTabStates(false, false, false, false, false, true);
                    CategoryRowsFragment categoryRowsFragment = new CategoryRowsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "playlist");
                    // Arguments have to be set before the fragment is added, so they are attached
                    // before it goes to the activity.
                    categoryRowsFragment.setArguments(bundle);
                    dashboardActivity2.setCurrentFragment(categoryRowsFragment);
                    dashboardActivity2.showFragment(categoryRowsFragment);
                    ImageView ivTabPlaylist = ((ContentDashboardBinding) dashboardActivity2.getBinding()).tabBar.ivTabPlaylist;
                    // The icon may be missing from the binding, and then only the animation is
                    // skipped.
                    if (ivTabPlaylist != null) {
                        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(ivTabPlaylist, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));
                        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(i\u2026.ofFloat(\"scaleY\", 1.2f))");
                        ofPropertyValuesHolder.cancel();
                        ofPropertyValuesHolder.setDuration(dashboardActivity2.getAnimDuration());
                        // One repeat in reverse mode (2) scales the icon from its current size up
                        // to 1.2 and back, with each leg lasting getAnimDuration.
                        ofPropertyValuesHolder.setRepeatCount(1);
                        ofPropertyValuesHolder.setRepeatMode(2);
                        ofPropertyValuesHolder.start();
                        break;
                    }
                }
                break;
        }
    }
}
