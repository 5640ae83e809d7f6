/*
 * Binds activity_detail: a search app bar, an empty-state include and a progress include, each
 * turned into its own binding, plus a RecyclerView and one RelativeLayout container. The inflate
 * overloads create the tree and call bind. bind resolves the five ids in order and throws with the
 * first missing id's resource name.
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

public final class ActivityDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SearchAppBarBinding includeAppBar;

  public final GifEmptyBinding includeNoDataLayout;

  /**
   * Typed as SplitRowBinding and bound from the view with id includeProgressBar.
   */
  public final SplitRowBinding includeProgressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlAds;

  public ActivityDetailBinding(LinearLayout rootView, SearchAppBarBinding includeAppBar, GifEmptyBinding includeNoDataLayout, SplitRowBinding includeProgressBar, RecyclerView recyclerView, RelativeLayout rlAds) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeNoDataLayout = includeNoDataLayout;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding, never the parent. Even with attachToParent true, getRoot gives the
   * inflated root.
   */
  public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDetailBinding bind(View rootView) {
    int id;
    // Three of the five lookups are includes. Each found view is passed to its own binding class
    // before the next id is checked.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      SearchAppBarBinding binding_includeAppBar = SearchAppBarBinding.bind(includeAppBar);

      id = R.id.includeNoDataLayout;
      View includeNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataLayout == null) {
        break missingId;
      }
      GifEmptyBinding binding_includeNoDataLayout = GifEmptyBinding.bind(includeNoDataLayout);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      SplitRowBinding binding_includeProgressBar = SplitRowBinding.bind(includeProgressBar);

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

      return new ActivityDetailBinding((LinearLayout) rootView, binding_includeAppBar, binding_includeNoDataLayout, binding_includeProgressBar, recyclerView, rlAds);
    }
    // Reached only by a break. A pass in which every lookup succeeds returns from inside the block
    // and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
