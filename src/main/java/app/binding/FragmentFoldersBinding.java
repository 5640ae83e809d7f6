/*
 * Wraps the fragment_folders layout so a screen can reach its search app bar, empty-state view,
 * progress row, list and pull-to-refresh container through typed fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which looks up each required child by id, wraps the
 * three included layouts in their own bindings, and builds the instance only when every child is
 * present. Otherwise bind throws, naming the first id it could not find. The two app-bar fields
 * refer to one object, so anything set through one is seen through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class FragmentFoldersBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SearchAppBarBinding includeAppBar;

  /**
   * Same SearchAppBarBinding object as includeAppBar, since the constructor fills both from one
   * argument; there is no second search bar view behind it.
   */
  public final SearchAppBarBinding searchBar;

  public final GifEmptyBinding includeNoDataFoundView;

  public final SplitRowBinding includeProgressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentFoldersBinding(LinearLayout rootView, SearchAppBarBinding includeAppBar, GifEmptyBinding includeNoDataFoundView, SplitRowBinding includeProgressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.searchBar = includeAppBar;
    this.includeNoDataFoundView = includeNoDataFoundView;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFoldersBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the view comes back detached and its root layout_* attributes have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  public static FragmentFoldersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent rather than the layout root, and bind needs the layout root; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_folders, parent, false);
    // When attachToParent is true, the caller must also pass a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFoldersBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first missing view in lookup order, and the code after the block reports that
    // id.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The included layout's own bind checks its inner views and can throw before the remaining
      // ids here are checked.
      SearchAppBarBinding binding_includeAppBar = SearchAppBarBinding.bind(includeAppBar);

      id = R.id.includeNoDataFoundView;
      View includeNoDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataFoundView == null) {
        break missingId;
      }
      GifEmptyBinding binding_includeNoDataFoundView = GifEmptyBinding.bind(includeNoDataFoundView);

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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-id exception.
      return new FragmentFoldersBinding((LinearLayout) rootView, binding_includeAppBar, binding_includeNoDataFoundView, binding_includeProgressBar, recyclerView, swipeRefreshLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form, so a missing recyclerView produces a message ending in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
