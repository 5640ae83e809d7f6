/*
 * Binds a LinearLayout containing two required Buttons and exposes them as negativeButton and
 * positiveButton; bind throws, naming the first button id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altvmobile.xtream.R;

public final class DialogButtonsBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout rootLayout;
    /**
     * Typed only as View, so callers needing Button methods must cast; positiveButton is typed as
     * TextView, which Button extends.
     */
    public final View negativeButton;
    public final TextView positiveButton;

    public DialogButtonsBinding(LinearLayout linearLayout, View view, TextView textView, int i) {
        this.variant = i;
        this.rootLayout = linearLayout;
        this.negativeButton = view;
        this.positiveButton = textView;
    }

    public static DialogButtonsBinding bind(View view) {
        int i = R.id.buttonNegative;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.buttonNegative);
        if (button != null) {
            i = R.id.buttonPositive;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.buttonPositive);
            if (button2 != null) {
                // The cast of the root to LinearLayout happens only after both lookups succeed, so
                // a wrong root type throws ClassCastException here.
                return new DialogButtonsBinding((LinearLayout) view, button, button2, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            default:
                return this.rootLayout;
        }
    }
}
