/*
 * Holds typed references to the dashboard app bar views: a ConstraintLayout root with navigation,
 * action, title and clock views. bind produces a fully populated instance by checking fifteen
 * child ids in a fixed order and throwing on the first one absent. The twelve-argument constructor
 * builds an instance without those checks and leaves five fields null. inflate only adds an
 * inflation step in front of bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

/** The app bar of the dashboard. */
public final class DashboardAppBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind passes the root itself here, so toolbar and rootView are the same
   * ConstraintLayout.
   */
  public final ConstraintLayout toolbar;

  public final ImageView ivCast;

  /**
   * Filled from the ivMenu id.
   */
  public final ImageView drawerButton;

  public final ImageView ivRefresh;

  public final ImageView ivSearch;

  public final ImageView ivSort;

  public final ImageView ivVpn;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
   * references together.
   */
  public final Group searchSortGroup;

  public final TextView tvDate;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final View headerView;

  public final ImageView ivBack;

  public final ImageView ivBackArrow;

  /**
   * Filled from the ivLogo id.
   */
  public final ImageView logoImage;

  public final ImageView ivSettings;

  /**
   * Parameter order differs from field order: the five views only bind supplies come last. ivMenu
   * and ivLogo are stored under drawerButton and logoImage, so positional arguments must be
   * matched with care.
   */
  public DashboardAppBarBinding(ConstraintLayout rootView, ConstraintLayout toolbar, ImageView ivCast, ImageView ivMenu, ImageView ivRefresh, ImageView ivSearch, ImageView ivSort, ImageView ivVpn, Group searchSortGroup, TextView tvDate, TextView tvTime, TextView tvTitle, View headerView, ImageView ivBack, ImageView ivBackArrow, ImageView ivLogo, ImageView ivSettings) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivCast = ivCast;
    this.drawerButton = ivMenu;
    this.ivRefresh = ivRefresh;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.ivVpn = ivVpn;
    this.searchSortGroup = searchSortGroup;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.ivBackArrow = ivBackArrow;
    this.logoImage = ivLogo;
    this.ivSettings = ivSettings;
  }

  /** The views the dashboard inflater (Inflater) hands over; the others stay null there. */
  public DashboardAppBarBinding(ConstraintLayout rootView, ConstraintLayout toolbar, ImageView ivCast, ImageView ivMenu, ImageView ivRefresh, ImageView ivSearch, ImageView ivSort, ImageView ivVpn, Group searchSortGroup, TextView tvDate, TextView tvTime, TextView tvTitle) {
    // Code reading headerView, ivBack, ivBackArrow, logoImage or ivSettings must handle null for
    // instances made here. bind never takes this path.
    this(rootView, toolbar, ivCast, ivMenu, ivRefresh, ivSearch, ivSort, ivVpn, searchSortGroup, tvDate, tvTime, tvTitle, null, null, null, null, null);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DashboardAppBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added by hand after being inflated unattached, so parent must be non-null when
   * attachToParent is true.
   */
  public static DashboardAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardAppBarBinding bind(View rootView) {
    int id;
    // Lookups follow alphabetical id order, not field order, and id always holds the current
    // lookup. For example, if headerView, ivBack and ivBackArrow exist but ivCast does not, the
    // exception names ivCast.
    missingId: {
      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.ivCast;
      ImageView ivCast = ViewBindings.findChildViewById(rootView, id);
      if (ivCast == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivVpn;
      ImageView ivVpn = ViewBindings.findChildViewById(rootView, id);
      if (ivVpn == null) {
        break missingId;
      }

      id = R.id.searchSortGroup;
      // findChildViewById is generic, so this compiles without an explicit cast. A view of another
      // type under this id fails with ClassCastException at runtime.
      Group searchSortGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchSortGroup == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as toolbar. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DashboardAppBarBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivCast, ivMenu, ivRefresh, ivSearch, ivSort, ivVpn, searchSortGroup, tvDate, tvTime, tvTitle, headerView, ivBack, ivBackArrow, ivLogo, ivSettings);
    }
    // getResourceName turns the numeric id back into its package:type/name text, so the message
    // shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
