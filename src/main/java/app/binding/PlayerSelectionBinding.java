/*
 * Holds the views of the player_selection layout: a LinearLayout root with an included app bar,
 * two RelativeLayout ad slots, four Spinners and a LinearLayout with the id catchupSpinnerView.
 * bind resolves eight children and binds the include through HeaderBinding. It throws a
 * NullPointerException naming the first id it cannot find. inflate creates the tree and always
 * hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class PlayerSelectionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout catchupSpinnerView;

  public final HeaderBinding includeAppBar;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final Spinner spinnerCatchUp;

  public final Spinner spinnerLive;

  public final Spinner spinnerMovie;

  public final Spinner spinnerSeries;

  public PlayerSelectionBinding(LinearLayout rootView, LinearLayout catchupSpinnerView, HeaderBinding includeAppBar, RelativeLayout rlAds, RelativeLayout rlAds2, Spinner spinnerCatchUp, Spinner spinnerLive, Spinner spinnerMovie, Spinner spinnerSeries) {
    this.rootView = rootView;
    this.catchupSpinnerView = catchupSpinnerView;
    this.includeAppBar = includeAppBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.spinnerCatchUp = spinnerCatchUp;
    this.spinnerLive = spinnerLive;
    this.spinnerMovie = spinnerMovie;
    this.spinnerSeries = spinnerSeries;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlayerSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned object is the root itself. The root is added to parent only
   * when attachToParent is true, and a null parent then throws.
   */
  public static PlayerSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.catchupSpinnerView;
      LinearLayout catchupSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (catchupSpinnerView == null) {
        break missingId;
      }

      id = R.id.includeAppBar;
      // catchupSpinnerView is checked before the include, so when both are missing the error names
      // catchupSpinnerView. HeaderBinding.bind then runs before the ad and spinner lookups.
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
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

      // The four spinners are required in the order catch-up, live, movie, series. A missing live
      // spinner is therefore reported only if the catch-up spinner was found.
      id = R.id.spinnerCatchUp;
      Spinner spinnerCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCatchUp == null) {
        break missingId;
      }

      id = R.id.spinnerLive;
      Spinner spinnerLive = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLive == null) {
        break missingId;
      }

      id = R.id.spinnerMovie;
      Spinner spinnerMovie = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMovie == null) {
        break missingId;
      }

      id = R.id.spinnerSeries;
      Spinner spinnerSeries = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSeries == null) {
        break missingId;
      }

      // The root cast happens after all eight lookups. A root that is not a LinearLayout raises
      // ClassCastException rather than the missing-id message.
      return new PlayerSelectionBinding((LinearLayout) rootView, catchupSpinnerView, binding_includeAppBar, rlAds, rlAds2, spinnerCatchUp, spinnerLive, spinnerMovie, spinnerSeries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
