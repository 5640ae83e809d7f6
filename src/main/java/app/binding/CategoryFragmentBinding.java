/*
 * Builds a typed holder for the fragment_cat layout. inflate inflates the layout, optionally
 * attaches it to the parent, looks up each child by id, and passes the views it keeps to the
 * constructor. A lookup guarded by a null check is required: if it returns null, the code breaks
 * out of the labeled block and throws a NullPointerException that names the id. An unchecked
 * lookup is optional and may leave its field null. getRoot returns the inflated LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altvmobile.xtream.R;

/**
 * Holds references into one inflated fragment_cat tree. Every field is final and set once by the
 * constructor, so each inflation needs a new binding.
 */
public final class CategoryFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final GifEmptyBinding includeNoDataLayout;

  public final SplitRowBinding includeProgressBar;

  public final ImageView ivCancelSearch;

  public final ImageView ivSearch;

  public final ImageView ivSort;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final ConstraintLayout searchAppbar;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final AppCompatEditText searchText;

  /**
   * The parameter order differs from the field order: searchText comes second, right after
   * rootView, so callers must match this list by position.
   */
  public CategoryFragmentBinding(LinearLayout rootView,
      AppCompatEditText searchText, GifEmptyBinding includeNoDataLayout,
      SplitRowBinding includeProgressBar, ImageView ivCancelSearch,
      ImageView ivSearch, ImageView ivSort, RecyclerView recyclerView,
      RelativeLayout rlAds, RelativeLayout rlAds2,
      ConstraintLayout searchAppbar, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.searchText = searchText;
    this.includeNoDataLayout = includeNoDataLayout;
    this.includeProgressBar = includeProgressBar;
    this.ivCancelSearch = ivCancelSearch;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.searchAppbar = searchAppbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The parent is given to the inflater even when not attaching, so the root gets layout
   * parameters from it. With attachToParent true, parent must be non-null or addView throws.
   */
  public static CategoryFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_cat, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // view that was absent.
    int id;
    missingId: {
      // adGroup and appbarview are looked up without a null check, so the layout may omit them
      // without failing the bind.
      ConstraintLayout adGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.adGroup);

      RelativeLayout appbarview = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.appbarview);

      id = R.id.etSearchText;
      AppCompatEditText etSearchText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.includeNoDataLayout;
      View includeNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataLayout == null) {
        break missingId;
      }
      // The includeNoDataLayout field holds the binding that GifEmptyBinding.bind returns for the
      // included view.
      GifEmptyBinding binding_includeNoDataLayout = GifEmptyBinding.bind(includeNoDataLayout);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      // The included view is cast to LinearLayout, so an include with another root class fails
      // with ClassCastException. The same view is passed as both SplitRowBinding arguments.
      LinearLayout progressBarLayout = (LinearLayout) includeProgressBar;
      SplitRowBinding binding_includeProgressBar =
          new SplitRowBinding(progressBarLayout, progressBarLayout);

      id = R.id.ivCancelSearch;
      ImageView ivCancelSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancelSearch == null) {
        break missingId;
      }

      // ivFinalSearch must exist for the bind to succeed, and so must view further down.
      id = R.id.ivFinalSearch;
      ImageView ivFinalSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinalSearch == null) {
        break missingId;
      }

      // ivMenu, ivSearch and ivSort are optional; ivSearch and ivSort reach their fields as null
      // when the layout lacks them.
      ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivMenu);

      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSearch);

      ImageView ivSort = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSort);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      RelativeLayout rlAds = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlAds);

      RelativeLayout rlAds2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlAds2);

      id = R.id.searchAppbar;
      ConstraintLayout searchAppbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchAppbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // tvTitle is optional, while the view lookup that follows is required.
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so the layout's root must be a LinearLayout.
      return new CategoryFragmentBinding((LinearLayout) rootView, etSearchText,
          binding_includeNoDataLayout, binding_includeProgressBar, ivCancelSearch, ivSearch, ivSort,
          recyclerView, rlAds, rlAds2, searchAppbar, swipeRefreshLayout);
    }
    // Reached only through a break. getResourceName gives the full resource name, e.g. a missing
    // recyclerView yields a message ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
