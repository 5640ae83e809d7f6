/*
 * Exposes the activity_other_app layout as typed fields: a header include, two RelativeLayout
 * containers and three TextViews. inflate creates the tree and delegates to bind. bind looks up
 * each child by id, turns the header include into a HeaderBinding and builds the object only after
 * every lookup has succeeded. A missing id ends bind with an exception that carries its resource
 * name.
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

public final class ActivityOtherAppBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds HeaderBinding.bind's result for the included app bar; the include's raw view is not
   * kept.
   */
  public final HeaderBinding includeAppBar;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final TextView tvInstallDiary;

  public final TextView tvInstallMediaPlayer;

  public final TextView tvInstallXtreamPlayer;

  public ActivityOtherAppBinding(LinearLayout rootView, HeaderBinding includeAppBar, RelativeLayout rlAds, RelativeLayout rlAds2, TextView tvInstallDiary, TextView tvInstallMediaPlayer, TextView tvInstallXtreamPlayer) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.tvInstallDiary = tvInstallDiary;
    this.tvInstallMediaPlayer = tvInstallMediaPlayer;
    this.tvInstallXtreamPlayer = tvInstallXtreamPlayer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityOtherAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater defers attaching. addView then runs only when attachToParent is
   * true, so parent may be null only when it is false.
   */
  public static ActivityOtherAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOtherAppBinding bind(View rootView) {
    int id;
    // The labeled block collects every lookup. A break skips the constructor and leaves id set to
    // the view that could not be found.
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The header binding is built before rlAds is looked up, so any failure while binding the
      // header comes before the later checks.
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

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

      id = R.id.tvInstallDiary;
      // All three install views are TextViews, so each lookup must pair its field with the
      // matching id; the types alone would not catch a swap.
      TextView tvInstallDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDiary == null) {
        break missingId;
      }

      id = R.id.tvInstallMediaPlayer;
      TextView tvInstallMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallMediaPlayer == null) {
        break missingId;
      }

      id = R.id.tvInstallXtreamPlayer;
      TextView tvInstallXtreamPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallXtreamPlayer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. rlAds and rlAds2 share a type, so
      // keep their argument order matching the constructor.
      return new ActivityOtherAppBinding((LinearLayout) rootView, binding_includeAppBar, rlAds, rlAds2, tvInstallDiary, tvInstallMediaPlayer, tvInstallXtreamPlayer);
    }
    // getResourceName maps the int id to a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
