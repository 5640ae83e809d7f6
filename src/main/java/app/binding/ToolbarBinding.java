/*
 * Finds and holds a toolbar's back ImageView and title TextView inside a RelativeLayout; bind
 * looks them up and fails with the ID of the first missing view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altvmobile.xtream.R;

public final class ToolbarBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView backIcon;
    public final TextView titleText;

    public ToolbarBinding(final RelativeLayout root, ImageView backIcon, TextView titleText) {
        this.root = root;
        this.backIcon = backIcon;
        this.titleText = titleText;
    }

    public ImageView getIvBack() { return backIcon; }

    public TextView getTvTitle() { return titleText; }

    public static ToolbarBinding bind(final View view) {
        // n always holds the ID being looked up, so the exception names the first one not found.
        // ivAdd must exist but is not kept; for example, with ivAdd present and ivBack absent, the
        // message names ivBack.
        int n = R.id.ivAdd;
        if ((ImageView) ViewBindings.findChildViewById(view, n) != null) {
            n = R.id.ivBack;
            final ImageView backIcon = (ImageView) ViewBindings.findChildViewById(view, n);
            if (backIcon != null) {
                n = R.id.tvTitle;
                final TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, n);
                if (tvTitle != null) {
                    // The root cast throws ClassCastException if view is not a RelativeLayout.
                    return new ToolbarBinding((RelativeLayout) view, backIcon, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

}
