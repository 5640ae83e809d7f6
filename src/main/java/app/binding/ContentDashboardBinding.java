/*
 * Binds the dashboard content layout: a RelativeLayout root with a DrawerLayout, a drawer
 * container and two included sub-layouts whose own bindings are built here. Lookups run in a fixed
 * order, and the first absent view ends binding with a NullPointerException that names it. The
 * included bindings are created eagerly, so their own required views are checked during this same
 * call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ContentDashboardBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final DrawerLayout drawerLayout;

  public final DashboardAppBarBinding appBar;

  /**
   * Holds the same object as appBar, so both names reach identical views.
   */
  public final DashboardAppBarBinding toolbarLayout;

  public final DashboardBottomBarBinding bottomBar;

  /**
   * Holds the same object as bottomBar.
   */
  public final DashboardBottomBarBinding tabBar;

  public final LinearLayout drawerContainer;

  public ContentDashboardBinding(RelativeLayout rootView, DrawerLayout drawer, DashboardAppBarBinding includeAppBar, DashboardBottomBarBinding includedBottomBar, LinearLayout llDrawer) {
    this.rootView = rootView;
    this.drawerLayout = drawer;
    this.appBar = includeAppBar;
    this.toolbarLayout = includeAppBar;
    this.bottomBar = includedBottomBar;
    this.tabBar = includedBottomBar;
    this.drawerContainer = llDrawer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ContentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_new_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentDashboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.drawer;
      DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The nested bind runs before the bottom bar is looked up. A child absent inside the app bar
      // therefore surfaces as that binding's exception, even if includedBottomBar is also absent.
      DashboardAppBarBinding binding_includeAppBar = DashboardAppBarBinding.bind(includeAppBar);

      id = R.id.includedBottomBar;
      View includedBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBottomBar == null) {
        break missingId;
      }
      // Same eager pattern for the bottom bar, so all of its child views must be present too
      // before llDrawer is even checked.
      DashboardBottomBarBinding binding_includedBottomBar = DashboardBottomBarBinding.bind(includedBottomBar);

      id = R.id.llDrawer;
      LinearLayout llDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llDrawer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ContentDashboardBinding((RelativeLayout) rootView, drawer, binding_includeAppBar, binding_includedBottomBar, llDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
