/*
 * Wraps the activity_about layout as typed references. inflate builds the view tree and hands its
 * root to bind. bind finds each required child by id, turns the included header into a
 * HeaderBinding, and only then calls the constructor. bind either returns a complete object or
 * throws, so every field holds a view once it succeeds, and getRoot returns the same LinearLayout
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityAboutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final HeaderBinding includeAppBar;

  public final TextView tvVersion;

  public final TextView tvContactUs;

  public final TextView tvYoutube;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public ActivityAboutBinding(LinearLayout rootView, HeaderBinding includeAppBar, TextView tvVersion, TextView tvContactUs, TextView tvYoutube, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.tvVersion = tvVersion;
    this.tvContactUs = tvContactUs;
    this.tvYoutube = tvYoutube;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * tree is always inflated with attachToRoot false and then added by hand, so the result is the
   * layout's own root rather than the parent.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutBinding bind(View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvYoutube;
      TextView tvYoutube = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutube == null) {
        break missingId;
      }

      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.rlAds2;
      RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAds2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_includeAppBar, tvVersion, tvContactUs, tvYoutube, rlAds, rlAds2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
