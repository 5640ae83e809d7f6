package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootGroupBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup firstGroup;
    public final ViewGroup secondGroup;

    public RootGroupBinding(ViewGroup viewGroup, ViewGroup viewGroup2, int i) {
        this.variant = i;
        this.firstGroup = viewGroup;
        this.secondGroup = viewGroup2;
    }

    public static RootGroupBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        return new RootGroupBinding(linearLayout, linearLayout, 1);
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.firstGroup;
            default:
                return (LinearLayout) this.firstGroup;
        }
    }
}
