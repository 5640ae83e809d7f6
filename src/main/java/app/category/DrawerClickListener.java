package app.category;

import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.binding.ContentDashboardBinding;
import com.velbevel.devplayer.activities.DashboardActivity;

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
                int i = StreamFragment.DEFAULT_POSITION;
                StreamFragment streamFragment = this.fragment;
                LiveViewModel viewModel = streamFragment.getViewModel();
                Context context = streamFragment.m0();
                String streamType = streamFragment.streamType;
                viewModel.reload(context, streamType);
                return;
            default:
                int i2 = StreamFragment.DEFAULT_POSITION;
                StreamFragment streamFragment2 = this.fragment;
                androidx.fragment.app.p_2 activity = streamFragment2.y();
                if (activity != null && (activity instanceof DashboardActivity)) {
                    DrawerLayout drawerLayout = ((ContentDashboardBinding) ((DashboardActivity) activity).getBinding()).drawerLayout;
                    if (drawerLayout != null) {
                        drawerLayout.p();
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
