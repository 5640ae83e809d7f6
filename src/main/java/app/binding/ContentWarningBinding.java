/*
 * Wraps a LinearLayout that holds three required TextViews so callers can reach them through typed
 * fields. The static bind looks each TextView up by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find; getRoot then hands back that same
 * LinearLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altvmobile.xtream.R;

public final class ContentWarningBinding implements ViewBinding {
    /**
     * Selects what getRoot returns; bind always passes 0, and every value resolves to rootLayout.
     */
    public final int variant;
    public final LinearLayout rootLayout;
    /**
     * bind passes the root LinearLayout here too, so container and rootLayout are the same object.
     */
    public final ViewGroup container;
    public final TextView descriptionText;
    public final TextView titleText;
    public final TextView helpText;

    public ContentWarningBinding(LinearLayout linearLayout, ViewGroup viewGroup, TextView textView, TextView textView2, TextView textView3, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.container = viewGroup;
        this.descriptionText = textView;
        this.titleText = textView2;
        this.helpText = textView3;
    }

    public static ContentWarningBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException, not the missing-view error.
        LinearLayout linearLayout = (LinearLayout) view;
        // On failure, i holds the id whose lookup returned null.
        int i = R.id.tvContentWarringDescription;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvContentWarringDescription);
        if (textView != null) {
            i = R.id.tvContentWarringTitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvContentWarringTitle);
            if (textView2 != null) {
                i = R.id.tvHelp;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvHelp);
                if (textView3 != null) {
                    return new ContentWarningBinding(linearLayout, linearLayout, textView, textView2, textView3, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
            default:
                return this.rootLayout;
        }
    }
}
