/*
 * Binds the theme picker layout: an included header, a RadioGroup with five RadioButtons, and two
 * RelativeLayouts. inflate builds the tree and bind checks each id in turn, binding the header
 * include through HeaderBinding.bind. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityThemeBinding implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout class, so bind stores the root without any cast
   * and accepts any root view type.
   */
  public final View rootView;

  /**
   * Holds the binding of the include with id includeAppBar.
   */
  public final HeaderBinding header;

  public final RadioGroup radioGroup;

  public final RadioButton radioTheme1;

  public final RadioButton radioTheme2;

  public final RadioButton radioTheme3;

  public final RadioButton radioTheme4;

  public final RadioButton radioTheme5;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  /**
   * The five RadioButton parameters are positional, so radioTheme1 through radioTheme5 must be
   * passed in that order to land in the matching fields.
   */
  public ActivityThemeBinding(View rootView, HeaderBinding includeAppBar, RadioGroup radioGroup, RadioButton radioTheme1, RadioButton radioTheme2, RadioButton radioTheme3, RadioButton radioTheme4, RadioButton radioTheme5, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.header = includeAppBar;
    this.radioGroup = radioGroup;
    this.radioTheme1 = radioTheme1;
    this.radioTheme2 = radioTheme2;
    this.radioTheme3 = radioTheme3;
    this.radioTheme4 = radioTheme4;
    this.radioTheme5 = radioTheme5;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityThemeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The header is bound right after it is found and before the radio views are checked, so an
      // error inside HeaderBinding.bind is reported ahead of any missing radio id.
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioTheme1;
      RadioButton radioTheme1 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme1 == null) {
        break missingId;
      }

      id = R.id.radioTheme2;
      RadioButton radioTheme2 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme2 == null) {
        break missingId;
      }

      id = R.id.radioTheme3;
      RadioButton radioTheme3 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme3 == null) {
        break missingId;
      }

      id = R.id.radioTheme4;
      RadioButton radioTheme4 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme4 == null) {
        break missingId;
      }

      id = R.id.radioTheme5;
      RadioButton radioTheme5 = ViewBindings.findChildViewById(rootView, id);
      if (radioTheme5 == null) {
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

      // The root is passed through unchanged because the field type is View.
      return new ActivityThemeBinding(rootView, binding_includeAppBar, radioGroup, radioTheme1, radioTheme2, radioTheme3, radioTheme4, radioTheme5, rlAds, rlAds2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
