/*
 * Checks that a LinearLayout contains three required TextViews, looked up as connection status,
 * count and rate, in that order. The binding keeps only the LinearLayout, so those TextViews are
 * reachable only through getRoot.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altvmobile.xtream.R;

public final class P2pStatusBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public P2pStatusBinding(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    public static P2pStatusBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // rather than the missing-view exception.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.tvP2PConnectionStatus;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tvP2PConnectionStatus)) != null) {
            i = R.id.tvP2PCount;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvP2PCount)) != null) {
                i = R.id.tvP2PRate;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tvP2PRate)) != null) {
                    return new P2pStatusBinding(linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
