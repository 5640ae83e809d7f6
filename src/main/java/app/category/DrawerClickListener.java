/*
 * Handles two clicks on a StreamFragment, picked by the action number given to the constructor.
 * Action 0 asks the fragment's StreamCatViewModel to load category items for the fragment's stream
 * type. Any other action opens the navigation drawer of the hosting DashboardActivity and gives it
 * focus.
 */
package app.category;

import android.content.Context;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import app.binding.ContentDashboardBinding;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;

public final class DrawerClickListener implements View.OnClickListener {
    public final int action;

    public DrawerClickListener(StreamFragment streamFragment, int i) {
        this.action = i;
        this.fragment = streamFragment;
    }

    public final StreamFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StreamFragment streamFragment = this.fragment;
                // requireContext throws if the fragment is no longer attached.
                StreamCatViewModel viewModel = streamFragment.getViewModel();
                Context context = streamFragment.requireContext();
                String streamType = streamFragment.streamType;
                viewModel.loadCategoryItems(context, streamType);
                return;
            default:
                StreamFragment streamFragment2 = this.fragment;
                FragmentActivity activity = streamFragment2.getActivity();
                // A missing activity, a host other than DashboardActivity, or a binding with no
                // drawer layout makes the click do nothing.
                if (activity != null && (activity instanceof DashboardActivity)) {
                    DrawerLayout drawerLayout = ((ContentDashboardBinding) ((DashboardActivity) activity).getBinding()).drawerLayout;
                    if (drawerLayout != null) {
                        // GravityCompat.START opens the drawer on the start edge for the current
                        // layout direction. Focus is then requested both normally and from touch,
                        // so the drawer takes it whether or not the device is in touch mode.
                        drawerLayout.openDrawer(GravityCompat.START);
                        drawerLayout.setFocusable(true);
                        drawerLayout.requestFocus();
                        drawerLayout.requestFocusFromTouch();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
