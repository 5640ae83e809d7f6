/*
 * Holds the activity_back_up layout's views: a browse Button, six CheckBoxes, two included
 * layouts, two RelativeLayout containers and two TextViews. bind finds them by id in the order the
 * constructor takes them and converts each include's root into its own binding. If an id is
 * absent, bind raises a single exception naming the first one it missed. inflate only creates the
 * tree and then defers to bind, so both entry points apply the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityBackUpBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button btnBrowse;

  public final CheckBox checkboxExternalPlayer;

  public final CheckBox checkboxFavorite;

  public final CheckBox checkboxParentalControl;

  public final CheckBox checkboxPlaylist;

  public final CheckBox checkboxRecentWatch;

  public final CheckBox checkboxSettings;

  public final HeaderBinding includeAppBar;

  public final DialogButtonsBinding includedButton;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final TextView textTitle;

  public final TextView tvPath;

  /**
   * A second name for tvPath. It has no lookup of its own and holds the same TextView object.
   */
  public final TextView filePathText;

  /**
   * Fourteen parameters fill fifteen fields, because filePathText is copied from tvPath.
   */
  public ActivityBackUpBinding(LinearLayout rootView, Button btnBrowse, CheckBox checkboxExternalPlayer, CheckBox checkboxFavorite, CheckBox checkboxParentalControl, CheckBox checkboxPlaylist, CheckBox checkboxRecentWatch, CheckBox checkboxSettings, HeaderBinding includeAppBar, DialogButtonsBinding includedButton, RelativeLayout rlAds, RelativeLayout rlAds2, TextView textTitle, TextView tvPath) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.checkboxExternalPlayer = checkboxExternalPlayer;
    this.checkboxFavorite = checkboxFavorite;
    this.checkboxParentalControl = checkboxParentalControl;
    this.checkboxPlaylist = checkboxPlaylist;
    this.checkboxRecentWatch = checkboxRecentWatch;
    this.checkboxSettings = checkboxSettings;
    this.includeAppBar = includeAppBar;
    this.includedButton = includedButton;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.textTitle = textTitle;
    this.tvPath = tvPath;
    this.filePathText = tvPath;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBackUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when it will be attached. addView then
   * places the root as the parent's last child.
   */
  public static ActivityBackUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_back_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBackUpBinding bind(View rootView) {
    int id;
    // findChildViewById is generic, so each result is cast to the variable's type. A view that has
    // a listed id but a different class causes a ClassCastException instead of the missing-view
    // error.
    missingId: {
      id = R.id.btnBrowse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.checkboxExternalPlayer;
      CheckBox checkboxExternalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxExternalPlayer == null) {
        break missingId;
      }

      id = R.id.checkboxFavorite;
      CheckBox checkboxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFavorite == null) {
        break missingId;
      }

      id = R.id.checkboxParentalControl;
      CheckBox checkboxParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (checkboxParentalControl == null) {
        break missingId;
      }

      id = R.id.checkboxPlaylist;
      CheckBox checkboxPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPlaylist == null) {
        break missingId;
      }

      id = R.id.checkboxRecentWatch;
      CheckBox checkboxRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRecentWatch == null) {
        break missingId;
      }

      id = R.id.checkboxSettings;
      CheckBox checkboxSettings = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSettings == null) {
        break missingId;
      }

      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The HeaderBinding is created here, before the later ids are checked. If a later lookup
      // fails, that object is simply dropped.
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.includedButton;
      View includedButton = ViewBindings.findChildViewById(rootView, id);
      if (includedButton == null) {
        break missingId;
      }
      DialogButtonsBinding binding_includedButton = DialogButtonsBinding.bind(includedButton);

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

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // tvPath is the last lookup. When only tvPath is missing, every earlier view and both nested
      // bindings have already been resolved, and the message names tvPath.
      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      return new ActivityBackUpBinding((LinearLayout) rootView, btnBrowse, checkboxExternalPlayer, checkboxFavorite, checkboxParentalControl, checkboxPlaylist, checkboxRecentWatch, checkboxSettings, binding_includeAppBar, binding_includedButton, rlAds, rlAds2, textTitle, tvPath);
    }
    // Example: if checkboxPlaylist is absent, the block breaks with id equal to
    // R.id.checkboxPlaylist. The exception message is then the fixed prefix followed by that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
