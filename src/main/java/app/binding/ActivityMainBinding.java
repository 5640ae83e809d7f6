/*
 * Wraps the views of the activity_main layout in typed final fields so callers reach them without
 * doing their own lookups. Callers either go through inflate, which builds the view tree and hands
 * it to bind, or call bind on a tree that already exists. bind resolves each required child by id
 * and builds the nested navigation binding. It stops at the first id it cannot find and throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityMainBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button buttonGrant;

  public final Button buttonOk;

  public final LinearLayout llPermissionRequired;

  public final LinearLayout llSettingPermission;

  /**
   * Holds the binding made by NavigationBinding.bind for the included view with id navigation, not
   * that view itself.
   */
  public final NavigationBinding navigation;

  public ActivityMainBinding(RelativeLayout rootView, Button buttonGrant, Button buttonOk, LinearLayout llPermissionRequired, LinearLayout llSettingPermission, NavigationBinding navigation) {
    this.rootView = rootView;
    this.buttonGrant = buttonGrant;
    this.buttonOk = buttonOk;
    this.llPermissionRequired = llPermissionRequired;
    this.llSettingPermission = llSettingPermission;
    this.navigation = navigation;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false and the view is added afterwards, so the layout can
   * still take layout params from parent. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup. If a lookup returns null and breaks out of this
    // labeled block, id still holds the missing view's id for the error below.
    missingId: {
      id = R.id.buttonGrant;
      Button buttonGrant = ViewBindings.findChildViewById(rootView, id);
      if (buttonGrant == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.llPermissionRequired;
      LinearLayout llPermissionRequired = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionRequired == null) {
        break missingId;
      }

      id = R.id.llSettingPermission;
      LinearLayout llSettingPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSettingPermission == null) {
        break missingId;
      }

      id = R.id.navigation;
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }
      NavigationBinding binding_navigation = NavigationBinding.bind(navigation);

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, buttonGrant, buttonOk, llPermissionRequired, llSettingPermission, binding_navigation);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
