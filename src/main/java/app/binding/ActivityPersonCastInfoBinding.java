/*
 * Binds the activity_person_cast_info layout to typed fields, with two nested bindings, details
 * and includeAppBar, for included layouts. inflate inflates the layout and calls bind. bind walks
 * the required ids in order, wrapping each include in its binding class as soon as it is found.
 * The constructor runs only if all eight lookups succeed. Otherwise bind throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityPersonCastInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView castRecyclerView;

  /**
   * A PersonDetailsBinding built from the view with id details, giving typed access to that
   * included layout's children.
   */
  public final PersonDetailsBinding details;

  public final HeaderBinding includeAppBar;

  public final ProgressBar progressBar;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final TextView tvDescription;

  /**
   * Despite the tv prefix, this field is declared as an ImageView, and bind looks it up as one.
   */
  public final ImageView tvPoster;

  public ActivityPersonCastInfoBinding(LinearLayout rootView, RecyclerView castRecyclerView, PersonDetailsBinding details, HeaderBinding includeAppBar, ProgressBar progressBar, RelativeLayout rlAds, RelativeLayout rlAds2, TextView tvDescription, ImageView tvPoster) {
    this.rootView = rootView;
    this.castRecyclerView = castRecyclerView;
    this.details = details;
    this.includeAppBar = includeAppBar;
    this.progressBar = progressBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.tvDescription = tvDescription;
    this.tvPoster = tvPoster;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPersonCastInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and then parent must be
   * non-null. Otherwise the tree stays detached.
   */
  public static ActivityPersonCastInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_cast_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPersonCastInfoBinding bind(View rootView) {
    int id;
    // Before each lookup the target id is stored, so a null result can break out and the code
    // after the block reports that exact id.
    missingId: {
      id = R.id.castRecyclerView;
      RecyclerView castRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (castRecyclerView == null) {
        break missingId;
      }

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // PersonDetailsBinding.bind runs before the header and the remaining views are looked up.
      // Anything it throws comes ahead of those checks.
      PersonDetailsBinding binding_details = PersonDetailsBinding.bind(details);

      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The header include is wrapped the same way. Only the HeaderBinding reaches the
      // constructor.
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPoster;
      ImageView tvPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvPoster == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. The two RelativeLayouts share a type,
      // so their argument positions must match the constructor.
      return new ActivityPersonCastInfoBinding((LinearLayout) rootView, castRecyclerView, binding_details, binding_includeAppBar, progressBar, rlAds, rlAds2, tvDescription, tvPoster);
    }
    // Reports the first id, in lookup order, that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
