/*
 * Maps the activity_recording layout onto typed fields: three nested bindings for included
 * layouts, a RecyclerView and two RelativeLayouts. inflate builds the tree and hands it to bind.
 * bind finds each required child by id and wraps the includes in their binding classes, stopping
 * with an exception at the first missing id. One field is a second name for an existing nested
 * binding.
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

public final class ActivityRecordingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SearchAppBarBinding includeAppBar;

  /**
   * A GifEmptyBinding over the included view with id includeNoDataFoundView.
   */
  public final GifEmptyBinding includeNoDataFoundView;

  /**
   * Assigned from the same argument as includeNoDataFoundView, so both names refer to one
   * GifEmptyBinding.
   */
  public final GifEmptyBinding emptyState;

  /**
   * Declared as SplitRowBinding and built by SplitRowBinding.bind from the view with id
   * includeProgressBar.
   */
  public final SplitRowBinding includeProgressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  /**
   * Seven arguments fill eight fields, because the no-data binding is stored twice.
   */
  public ActivityRecordingBinding(LinearLayout rootView, SearchAppBarBinding includeAppBar, GifEmptyBinding includeNoDataFoundView, SplitRowBinding includeProgressBar, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeNoDataFoundView = includeNoDataFoundView;
    this.emptyState = includeNoDataFoundView;
    this.includeProgressBar = includeProgressBar;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRecordingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView is called only when attachToParent is true, and
   * then parent must be non-null.
   */
  public static ActivityRecordingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRecordingBinding bind(View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming the view that was absent.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      SearchAppBarBinding binding_includeAppBar = SearchAppBarBinding.bind(includeAppBar);

      id = R.id.includeNoDataFoundView;
      View includeNoDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataFoundView == null) {
        break missingId;
      }
      // The empty-state include is found and bound before the later lookups. Any failure inside
      // GifEmptyBinding.bind comes before recyclerView is checked.
      GifEmptyBinding binding_includeNoDataFoundView = GifEmptyBinding.bind(includeNoDataFoundView);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      // The view with id includeProgressBar is handed to SplitRowBinding.bind. The resulting
      // binding, not the raw view, is passed on.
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

      id = R.id.rlAds2;
      RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAds2 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. The three nested bindings take the
      // places of their include views.
      return new ActivityRecordingBinding((LinearLayout) rootView, binding_includeAppBar, binding_includeNoDataFoundView, binding_includeProgressBar, recyclerView, rlAds, rlAds2);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
