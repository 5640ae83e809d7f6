/*
 * Gives typed access to the activity_select_external_player layout: an add-player section, header
 * and RootGroupBinding includes, a RecyclerView and two RelativeLayouts. inflate creates the tree
 * and passes it to bind. bind resolves each id in order, binding both includes as it reaches them.
 * It throws at the first view it cannot find, naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivitySelectExternalPlayerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout addPlayerView;

  public final HeaderBinding includeAppBar;

  /**
   * Declared as RootGroupBinding, built from the view with id includeProgressBar by
   * RootGroupBinding.bind.
   */
  public final RootGroupBinding includeProgressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public ActivitySelectExternalPlayerBinding(LinearLayout rootView, LinearLayout addPlayerView, HeaderBinding includeAppBar, RootGroupBinding includeProgressBar, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.addPlayerView = addPlayerView;
    this.includeAppBar = includeAppBar;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectExternalPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and, when attachToParent is true, added to parent afterwards,
   * so parent must be non-null in that case.
   */
  public static ActivitySelectExternalPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_external_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectExternalPlayerBinding bind(View rootView) {
    int id;
    // Storing each id before its lookup means a break from this block leaves id naming the missing
    // view.
    missingId: {
      id = R.id.addPlayerView;
      LinearLayout addPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (addPlayerView == null) {
        break missingId;
      }

      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // HeaderBinding.bind runs as soon as the app bar include is found. Any failure there
      // precedes the remaining lookups.
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      // RootGroupBinding.bind wraps the include. Only that binding is passed to the constructor.
      RootGroupBinding binding_includeProgressBar = RootGroupBinding.bind(includeProgressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast needs the layout root to be a LinearLayout. rlAds and rlAds2 share a type, so
      // their argument order must match the constructor.
      return new ActivitySelectExternalPlayerBinding((LinearLayout) rootView, addPlayerView, binding_includeAppBar, binding_includeProgressBar, recyclerView, rlAds, rlAds2);
    }
    // Only the first missing id in lookup order is reported; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
