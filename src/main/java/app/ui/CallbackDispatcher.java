package app.ui;

import android.database.Cursor;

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
import app.util.ThemeUtils;
import com.altvmobile.xtream.R;
import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.activities.MultiUserActivity;
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer;

import org.jsoup.helper.Consumer;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

// One callback object for several listener types; "kind" selects the behaviour where a method is shared.
public final class CallbackDispatcher implements
        ActivityResultCallback,
        NestedScrollView.OnScrollChangeListener,
        SwipeRefreshLayout.OnRefreshListener,
        f6.b_2.a_2,
        e6.t_2.a_2,
        s8.q_2.a_2,
        com.google.android.exoplayer2.decoder.a_2.a_3,
        q7.a_2.b_2,
        NodeVisitor {
    public final int kind;

    public final Object target;

    public CallbackDispatcher(int kind, Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        FoldersFragment fragment = (FoldersFragment) target;
        int index = FoldersFragment.DEFAULT_SORT_ORDER;
        fragment.loadFolders();
    }

    @Override
    public final void onActivityResult(Object obj) {
        MultiUserActivity activity = (MultiUserActivity) target;
        ActivityResult result = (ActivityResult) obj;
        int index = MultiUserActivity.DEFAULT_VALUE;
        if (result.getResultCode() == -1) {
            activity.loadUsers();
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Fragment fragment = (StreamCatFragment) target;
        int index = StreamCatFragment.DEFAULT_INDEX;
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof DashboardActivity) {
            DashboardActivity dashboard = (DashboardActivity) fragmentActivity;
            if (scrollY > 500) {
                if (!ThemeUtils.isTransparentTheme(dashboard) && !ThemeUtils.isTransparentStyle(dashboard)) {
                    ((ContentDashboardBinding) dashboard.getBinding()).toolbarLayout.toolbar.setBackgroundColor(ThemeUtils.getPrimaryColor(dashboard));
                } else {
                    ((ContentDashboardBinding) dashboard.getBinding()).toolbarLayout.toolbar.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.transparent));
                }
            } else {
                ((ContentDashboardBinding) dashboard.getBinding()).toolbarLayout.toolbar.setBackgroundColor(ContextCompat.getColor(dashboard, R.color.transparent));
                dashboard.resetToolbar();
            }
        }
    }

    @Override
    public final void f(com.google.android.exoplayer2.decoder.a_2 buffer) {
        ((com.google.android.exoplayer2.ext.flac.b_2) target).j((SimpleDecoderOutputBuffer) buffer);
    }

    @Override
    public final Object apply(Object first) {
        e6.t_2 store = (e6.t_2) target;
        Cursor cursor = (Cursor) first;
        u5.b_2 encoding = e6.t_2.f;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            store.e(id, b6.c_2.a_2.MESSAGE_TOO_OLD, name);
        }
        return null;
    }

    @Override
    public final Object execute() {
        ((d6.l_2) target).i.b();
        return null;
    }

    @Override
    public final void a(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 5:
                {
                    i6.h0_2 player = (i6.h0_2) target;
                    ((i6.l1_2.c_2) obj).H(player.N);
                    return;
                }
            case 6:
                {
                    i6.n_2 info = (i6.n_2) target;
                    ((i6.l1_2.c_2) obj).L(info);
                    return;
                }
            default:
                ((j6.b_2) obj).d0();
                return;
        }
    }

    @Override
    public void head(Node node, int depth) {
        Element.f((Consumer) target, node, depth);
    }

    @Override
    public void tail(Node node, int depth) {
        org.jsoup.select.b_2.a(this, node, depth);
    }
}
