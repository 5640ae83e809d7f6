/*
 * Wraps the stream_layout layout: a ConstraintLayout root holding a category search field, a top
 * app bar include, empty-state and progress includes, a stream list, a category list, two
 * RelativeLayouts and a side LinearLayout. Both inflate overloads end in bind, which finds the
 * nine required children in order and throws naming the first missing one. The constructor stores
 * several arguments under names unlike the ids bind finds them by, and it stores the app bar in
 * three fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class FragmentStreamBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, unlike the LinearLayout roots of the other bindings, and
   * bind casts to that type.
   */
  public final ConstraintLayout rootView;

  public final EditText filterText;

  public final TopAppBarBinding includeAppBar;

  /**
   * searchBar and searchLayout are the same TopAppBarBinding object as includeAppBar, since all
   * three are assigned from one argument.
   */
  public final TopAppBarBinding searchBar;

  public final TopAppBarBinding searchLayout;

  public final NoDataBinding includeEmptyState;

  public final ProgressBinding includeProgress;

  public final RecyclerView streamRecyclerView;

  public final RecyclerView categoryRecyclerView;

  /**
   * Holds the view bind finds under the rlAds id; noDataHint holds the one found under rlAds2.
   */
  public final RelativeLayout progressHint;

  public final RelativeLayout noDataHint;

  /**
   * Holds the LinearLayout found under the sideCategories id.
   */
  public final LinearLayout bottomLayout;

  public FragmentStreamBinding(ConstraintLayout rootView, EditText etCategorySearch, TopAppBarBinding includeAppBar, NoDataBinding includeNoDataLayout, ProgressBinding includeProgressBar, RecyclerView recyclerView, RecyclerView recyclerViewCategories, RelativeLayout rlAds, RelativeLayout rlAds2, LinearLayout sideCategories) {
    this.rootView = rootView;
    // filterText is the EditText found under etCategorySearch; each field below also takes a
    // parameter named after its lookup id.
    this.filterText = etCategorySearch;
    this.includeAppBar = includeAppBar;
    this.searchBar = includeAppBar;
    this.searchLayout = includeAppBar;
    this.includeEmptyState = includeNoDataLayout;
    this.includeProgress = includeProgressBar;
    this.streamRecyclerView = recyclerView;
    this.categoryRecyclerView = recyclerViewCategories;
    this.progressHint = rlAds;
    this.noDataHint = rlAds2;
    this.bottomLayout = sideCategories;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentStreamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStreamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout resource is stream_layout, not one named after this class, so renaming the layout
    // means changing this line.
    View root = inflater.inflate(R.layout.stream_layout, parent, false);
    // Adding after a detached inflate keeps the layout root, not the parent, as the view passed to
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStreamBinding bind(View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id on the first missing child, in the
    // order etCategorySearch through sideCategories.
    missingId: {
      id = R.id.etCategorySearch;
      EditText etCategorySearch = ViewBindings.findChildViewById(rootView, id);
      if (etCategorySearch == null) {
        break missingId;
      }

      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // Nested bind of the app bar include; it can throw for its own inner views before the later
      // ids here are checked.
      TopAppBarBinding binding_includeAppBar = TopAppBarBinding.bind(includeAppBar);

      id = R.id.includeNoDataLayout;
      View includeNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataLayout == null) {
        break missingId;
      }
      NoDataBinding binding_includeNoDataLayout = NoDataBinding.bind(includeNoDataLayout);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      ProgressBinding binding_includeProgressBar = ProgressBinding.bind(includeProgressBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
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

      id = R.id.sideCategories;
      LinearLayout sideCategories = ViewBindings.findChildViewById(rootView, id);
      if (sideCategories == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a LinearLayout or other root throws ClassCastException
      // on this cast.
      return new FragmentStreamBinding((ConstraintLayout) rootView, etCategorySearch, binding_includeAppBar, binding_includeNoDataLayout, binding_includeProgressBar, recyclerView, recyclerViewCategories, rlAds, rlAds2, sideCategories);
    }
    // Turns the missing integer id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
