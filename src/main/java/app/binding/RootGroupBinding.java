/*
 * Wraps one of two root ViewGroups. bind takes an existing LinearLayout and records variant 1,
 * while inflate builds R.layout.activity_m3u_log and records variant 0. Both store the root in
 * firstGroup and secondGroup, and getRoot casts firstGroup back according to the variant.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altvmobile.xtream.R;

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

    /** The M3U login screen (variant 0): a ConstraintLayout holding the fragment container. */
    public static RootGroupBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // container itself.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.activity_m3u_log, null, false);
        return new RootGroupBinding(constraintLayout, constraintLayout, 0);
    }

    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                // Variant and stored type must agree: variant 0 around a LinearLayout, or any
                // other variant around a ConstraintLayout, throws ClassCastException here.
                return (ConstraintLayout) this.firstGroup;
            default:
                return (LinearLayout) this.firstGroup;
        }
    }
}
