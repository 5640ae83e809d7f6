/*
 * Wraps the fragment_m3u_log form: three text inputs, an EPG URL label, a RelativeLayout and an
 * included row of dialog buttons. Both inflate overloads end in bind, which finds the six required
 * children in a fixed order and, if one is missing, throws a NullPointerException naming it. The
 * included buttons are exposed as their own DialogButtonsBinding, so code reaches those buttons
 * through includeButtons rather than through this root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class FragmentM3uLogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText etEPG;

  public final EditText etName;

  public final EditText etP3;

  /**
   * Nested binding for the included dialog buttons; bind builds it with DialogButtonsBinding.bind
   * on the included root.
   */
  public final DialogButtonsBinding includeButtons;

  public final RelativeLayout rlAds;

  public final TextView textEpgUrl;

  public FragmentM3uLogBinding(LinearLayout rootView, EditText etEPG, EditText etName, EditText etP3, DialogButtonsBinding includeButtons, RelativeLayout rlAds, TextView textEpgUrl) {
    this.rootView = rootView;
    this.etEPG = etEPG;
    this.etName = etName;
    this.etP3 = etP3;
    this.includeButtons = includeButtons;
    this.rlAds = rlAds;
    this.textEpgUrl = textEpgUrl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentM3uLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentM3uLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView if requested, so bind always gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_m3u_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentM3uLogBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing child,
    // checked in the order etEPG, etName, etP3, includeButtons, rlAds, textEpgUrl.
    missingId: {
      id = R.id.etEPG;
      EditText etEPG = ViewBindings.findChildViewById(rootView, id);
      if (etEPG == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etP3;
      EditText etP3 = ViewBindings.findChildViewById(rootView, id);
      if (etP3 == null) {
        break missingId;
      }

      id = R.id.includeButtons;
      View includeButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeButtons == null) {
        break missingId;
      }
      // The nested bind runs before rlAds and textEpgUrl are checked, so an error inside the
      // buttons layout is reported first.
      DialogButtonsBinding binding_includeButtons = DialogButtonsBinding.bind(includeButtons);

      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.textEpgUrl;
      TextView textEpgUrl = ViewBindings.findChildViewById(rootView, id);
      if (textEpgUrl == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentM3uLogBinding((LinearLayout) rootView, etEPG, etName, etP3, binding_includeButtons, rlAds, textEpgUrl);
    }
    // Converts the missing id to its resource name so the exception message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
