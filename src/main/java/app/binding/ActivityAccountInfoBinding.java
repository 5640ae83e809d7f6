/*
 * Exposes the activity_account_info layout as fields: one HeaderBinding for the included header,
 * ten TextViews and two RelativeLayout containers. Both inflate overloads lead to bind. bind
 * resolves all thirteen ids in declaration order before it constructs the object, so it never
 * returns a partly built binding.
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

public final class ActivityAccountInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final HeaderBinding includeAppBar;

  public final TextView tvName;

  public final TextView tvUsername;

  public final TextView tvStatus;

  public final TextView tvExpiryDate;

  public final TextView tvActiveConnections;

  public final TextView tvMaxConnections;

  public final TextView tvCreatedAt;

  public final TextView tvIsTrial;

  public final TextView tvServerUrl;

  public final TextView tvTimezone;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  /**
   * The constructor stores its arguments as given and checks none of them; bind is the path that
   * ensures each one is non-null.
   */
  public ActivityAccountInfoBinding(LinearLayout rootView, HeaderBinding includeAppBar, TextView tvName, TextView tvUsername, TextView tvStatus, TextView tvExpiryDate, TextView tvActiveConnections, TextView tvMaxConnections, TextView tvCreatedAt, TextView tvIsTrial, TextView tvServerUrl, TextView tvTimezone, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
    this.tvStatus = tvStatus;
    this.tvExpiryDate = tvExpiryDate;
    this.tvActiveConnections = tvActiveConnections;
    this.tvMaxConnections = tvMaxConnections;
    this.tvCreatedAt = tvCreatedAt;
    this.tvIsTrial = tvIsTrial;
    this.tvServerUrl = tvServerUrl;
    this.tvTimezone = tvTimezone;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAccountInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate even when the root is not attached, which lets LayoutInflater
   * derive the root's layout params from it. With attachToParent false, parent may be null.
   */
  public static ActivityAccountInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and stop at the first miss. For example, if tvStatus and
   * tvTimezone were both absent, id would still equal R.id.tvStatus when the block is left, and
   * only that name would be reported.
   */
  public static ActivityAccountInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The included view is found by the include's id and then bound as its own layout. Any
      // exception thrown while binding it propagates out of this method unchanged.
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvActiveConnections;
      TextView tvActiveConnections = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveConnections == null) {
        break missingId;
      }

      id = R.id.tvMaxConnections;
      TextView tvMaxConnections = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxConnections == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvIsTrial;
      TextView tvIsTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTrial == null) {
        break missingId;
      }

      id = R.id.tvServerUrl;
      TextView tvServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvServerUrl == null) {
        break missingId;
      }

      id = R.id.tvTimezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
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

      return new ActivityAccountInfoBinding((LinearLayout) rootView, binding_includeAppBar, tvName, tvUsername, tvStatus, tvExpiryDate, tvActiveConnections, tvMaxConnections, tvCreatedAt, tvIsTrial, tvServerUrl, tvTimezone, rlAds, rlAds2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, never as a null return, so callers get
    // either a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
