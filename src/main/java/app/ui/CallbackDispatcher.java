/*
 * Routes callbacks from four listener interfaces to fragment, activity and player code, casting
 * the stored target to the type each callback expects. A refresh reloads a folders fragment, and
 * an OK activity result reloads the user list. Scrolling a category fragment recolors the
 * dashboard toolbar, and the ListenerSet event forwards device info to player listeners. Only
 * invoke consults kind; the other methods assume the constructor got a matching target and throw
 * ClassCastException otherwise.
 */
package app.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ContentDashboardBinding;
import app.category.StreamCatFragment;
import folders.FoldersFragment;
import app.util.AppHelpersKt;
import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

// One callback object for several listener types; "kind" selects the behaviour where a method is shared.
public final class CallbackDispatcher implements
        ActivityResultCallback,
        NestedScrollView.OnScrollChangeListener,
        SwipeRefreshLayout.OnRefreshListener,
        ListenerSet.Event {
    /**
     * Read only by invoke, where 6 is the sole value that does anything.
     */
    public final int kind;

    /**
     * Its runtime type must match the callback that fires: FoldersFragment, MultiUserActivity,
     * StreamCatFragment or DeviceInfo.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        FoldersFragment fragment = (FoldersFragment) target;
        fragment.refresh();
    }

    @Override
    public final void onActivityResult(Object obj) {
        MultiUserActivity activity = (MultiUserActivity) target;
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK, so a cancelled or any other result leaves the user list as it
        // is.
        if (result.getResultCode() == -1) {
            activity.loadUsers();
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Fragment fragment = (StreamCatFragment) target;
        FragmentActivity fragmentActivity = fragment.getActivity();
        // Does nothing when the fragment is detached (null activity) or hosted by another
        // activity, since the binding cast below needs the dashboard.
        if (fragmentActivity != null && fragmentActivity instanceof DashboardActivity) {
            BaseBindingActivity dashboard = (DashboardActivity) fragmentActivity;
            // At scrollY 600, a phone in portrait gets the header color, while a tablet or a
            // landscape screen keeps a transparent toolbar. At 500 or less, the toolbar is made
            // transparent and the title is refreshed.
            if (scrollY > 500) {
                if (!AppHelpersKt.isTablet(dashboard) && !AppHelpersKt.isLandscape(dashboard)) {
                    ((ContentDashboardBinding) dashboard.getBinding()).toolbarLayout.toolbar.setBackgroundColor(AppHelpersKt.getHeaderColor(dashboard));
                } else {
                    ((ContentDashboardBinding) dashboard.getBinding()).toolbarLayout.toolbar.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.transparent));
                }
            } else {
                ((ContentDashboardBinding) dashboard.getBinding()).toolbarLayout.toolbar.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.transparent));
                ((DashboardActivity) dashboard).updateTitle();
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Any kind other than 6 returns without calling the listener.
        switch (kind) {
            case 6:
                {
                    // Here the stored target is the DeviceInfo payload, and obj is each listener
                    // the ListenerSet hands to the event in turn.
                    DeviceInfo info = (DeviceInfo) target;
                    ((Player.Listener) obj).onDeviceInfoChanged(info);
                    return;
                }
        }
    }
}
