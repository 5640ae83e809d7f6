/*
 * Wraps the check123 layout, a LinearLayout root with two TextViews, so callers get typed
 * references instead of repeated lookups. Both inflate overloads end in bind, which resolves the
 * two children and stops at the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class Check123Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvAppLink;

  public final TextView tvCheckFailed;

  public Check123Binding(LinearLayout rootView, TextView tvAppLink, TextView tvCheckFailed) {
    this.rootView = rootView;
    this.tvAppLink = tvAppLink;
    this.tvCheckFailed = tvCheckFailed;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Check123Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static Check123Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The view
    // is attached by hand afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.check123, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Check123Binding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found. For example, if only tvAppLink exists, the message names tvCheckFailed.
    missingId: {
      id = R.id.tvAppLink;
      TextView tvAppLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLink == null) {
        break missingId;
      }

      id = R.id.tvCheckFailed;
      TextView tvCheckFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckFailed == null) {
        break missingId;
      }

      return new Check123Binding((LinearLayout) rootView, tvAppLink, tvCheckFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
