/*
 * Wraps a single LinearLayout. bind passes it as both leftLayout and rightLayout; getRoot returns
 * leftLayout and getLlProgress returns rightLayout, so for a bound instance both calls yield the
 * same view.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

public final class SplitRowBinding implements ViewBinding {
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public SplitRowBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
    }

    public static SplitRowBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        return new SplitRowBinding(linearLayout, linearLayout);
    }

    public LinearLayout getLlProgress() { return rightLayout; }

    @Override
    public View getRoot() {
        return this.leftLayout;
    }
}
