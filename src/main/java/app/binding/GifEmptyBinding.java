/*
 * Binds a LinearLayout holding a required ImageView and a required TextView, and exposes the
 * ImageView and the layout itself.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altvmobile.xtream.R;

public final class GifEmptyBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView gifImage;
    /**
     * bind stores the root LinearLayout here as well, so contentLayout and rootLayout refer to the
     * same view.
     */
    public final LinearLayout contentLayout;

    public GifEmptyBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.gifImage = imageView;
        this.contentLayout = linearLayout2;
    }

    public static GifEmptyBinding bind(View view) {
        int i = R.id.gifImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.gifImage);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            // tvNoDataFound must exist for binding to succeed, but the TextView found is not kept
            // in any field.
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tvNoDataFound)) != null) {
                return new GifEmptyBinding(linearLayout, imageView, linearLayout);
            }
            // Set only after the gifImage check has passed, so i names tvNoDataFound only when
            // that lookup is the one that failed.
            i = R.id.tvNoDataFound;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
