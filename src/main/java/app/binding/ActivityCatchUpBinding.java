/*
 * Binds activity_catch_up, a LinearLayout holding a top bar include, a no-data include, a progress
 * include, a RecyclerView and one RelativeLayout container. bind builds the three nested bindings
 * from their included roots and then checks the two plain views. It returns a binding only when
 * all five ids resolve, and otherwise throws with the name of the first one missing.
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

public final class ActivityCatchUpBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the binding for the included top bar layout, built from the include's root view by
   * TopAppBarBinding.bind rather than kept as a plain View.
   */
  public final TopAppBarBinding includeAppBar;

  public final RootGroupBinding includeNoDataView;

  public final ProgressBinding includeProgressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlAds;

  public ActivityCatchUpBinding(LinearLayout rootView, TopAppBarBinding includeAppBar, RootGroupBinding includeNoDataView, ProgressBinding includeProgressBar, RecyclerView recyclerView, RelativeLayout rlAds) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeNoDataView = includeNoDataView;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCatchUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Every inflate path ends in bind, so the same missing-view checks apply whether or not the root
   * is attached.
   */
  public static ActivityCatchUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_catch_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCatchUpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      TopAppBarBinding binding_includeAppBar = TopAppBarBinding.bind(includeAppBar);

      id = R.id.includeNoDataView;
      View includeNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataView == null) {
        break missingId;
      }
      // The three includes are bound one after another. Each nested bind call finishes before the
      // next id here is tried, so an exception from one stops the remaining lookups.
      RootGroupBinding binding_includeNoDataView = RootGroupBinding.bind(includeNoDataView);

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

      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      // This layout requires only one RelativeLayout container, rlAds, and this call passes it
      // last.
      return new ActivityCatchUpBinding((LinearLayout) rootView, binding_includeAppBar, binding_includeNoDataView, binding_includeProgressBar, recyclerView, rlAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
