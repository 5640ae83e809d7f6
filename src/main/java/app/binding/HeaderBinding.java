/*
 * Looks up a header's icons, add area and text views under a given root and keeps them as fields,
 * so callers can reach them without repeated lookups. bind checks each required child in turn and
 * fails on the first one that is missing; the constructor only stores what bind found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altvmobile.xtream.R;

public final class HeaderBinding implements ViewBinding {
    public final View root;
    public final ImageView addIcon, backIcon;
    public final LinearLayout addLayout;
    public final TextView addText, dateText, timeText, titleText;


    public HeaderBinding(View root, ImageView addIcon, ImageView backIcon, LinearLayout addLayout, TextView addText, TextView dateText,
                         TextView timeText,
                         TextView titleText) {
        this.root = root;
        this.addIcon = addIcon;
        this.backIcon = backIcon;
        this.addLayout = addLayout;
        this.addText = addText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Looks the children up one by one, and i always holds the ID last tried, so a failed check
     * names exactly that view. For example, if ivAdd and ivBack exist but llAdd does not, i is
     * R.id.llAdd when the exception is thrown. dateText and timeText are fetched but not checked,
     * so either may be null in the returned binding.
     */
    public static HeaderBinding bind(final View root) {
        int i = R.id.ivAdd;
        final ImageView addIcon = (ImageView) ViewBindings.findChildViewById(root, i);
        if (addIcon != null) {
            i = R.id.ivBack;
            final ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, i);
            if (backIcon != null) {
                i = R.id.llAdd;
                final LinearLayout addLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
                if (addLayout != null) {
                    i = R.id.ll_date_time;
                    i = R.id.tvAdd;
                    final TextView addText = (TextView) ViewBindings.findChildViewById(root, i);
                    if (addText != null) {
                        i = R.id.tvDate;
                        final TextView dateText = (TextView) ViewBindings.findChildViewById(root, i);
                        i = R.id.tvTime;
                        final TextView timeText = (TextView) ViewBindings.findChildViewById(root, i);
                        i = R.id.tvTitle;
                        final TextView titleText = (TextView) ViewBindings.findChildViewById(root, i);
                        if (titleText != null) {
                            return new HeaderBinding(root, addIcon, backIcon, addLayout, addText, dateText, timeText, titleText);
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns the stored ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the root view given to bind, as ViewBinding requires.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }

}
