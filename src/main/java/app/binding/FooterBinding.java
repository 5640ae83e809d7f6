/*
 * Holds references to a ConstraintLayout screen with a RecyclerView, a CheckBox, two
 * RelativeLayouts, two TextViews and a nested HeaderBinding. Unlike the other bindings here it has
 * no bind method, so callers must locate every view themselves and pass them to the constructor in
 * parameter order.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FooterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView headerText;
    public final CheckBox selectCheckBox;
    /**
     * A nested binding object rather than a View, stored as given; getRoot does not return it.
     */
    public final HeaderBinding sideMenu;
    public final RecyclerView recyclerView;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final TextView emptyText;

    public FooterBinding(ConstraintLayout constraintLayout, TextView textView, CheckBox checkBox, HeaderBinding headerBinding, RecyclerView recyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.headerText = textView;
        this.selectCheckBox = checkBox;
        this.sideMenu = headerBinding;
        this.recyclerView = recyclerView;
        this.topLayout = relativeLayout;
        this.bottomLayout = relativeLayout2;
        this.emptyText = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
