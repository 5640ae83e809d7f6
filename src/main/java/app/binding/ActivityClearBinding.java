/*
 * Binds activity_clear: two RelativeLayout sections, two TextViews, a RecyclerView, a CheckBox and
 * the header include, which is stored as sideMenu. bind walks the ids in the constructor's order
 * and binds the include through HeaderBinding. It then either returns the filled object or throws,
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityClearBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout bottomLayout;

  public final TextView emptyText;

  public final TextView headerText;

  public final RecyclerView recyclerView;

  public final CheckBox selectCheckBox;

  /**
   * Typed as HeaderBinding; this comes from the view with id sideMenu, bound through
   * HeaderBinding.bind.
   */
  public final HeaderBinding sideMenu;

  public final RelativeLayout topLayout;

  public ActivityClearBinding(LinearLayout rootView, RelativeLayout bottomLayout, TextView emptyText, TextView headerText, RecyclerView recyclerView, CheckBox selectCheckBox, HeaderBinding sideMenu, RelativeLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.emptyText = emptyText;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.selectCheckBox = selectCheckBox;
    this.sideMenu = sideMenu;
    this.topLayout = topLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityClearBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent passed with attachToParent false still gives the root layout params suited to that
   * parent, without adding the root to it.
   */
  public static ActivityClearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityClearBinding bind(View rootView) {
    int id;
    missingId: {
      // bottomLayout is looked up first, so a tree missing every one of these views reports
      // bottomLayout's id.
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectCheckBox;
      // Every id in this method is required. If selectCheckBox is found but sideMenu is not, the
      // method still throws.
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.sideMenu;
      View sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) {
        break missingId;
      }
      HeaderBinding binding_sideMenu = HeaderBinding.bind(sideMenu);

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups succeed, so a root of any other
      // type fails with ClassCastException at this point.
      return new ActivityClearBinding((LinearLayout) rootView, bottomLayout, emptyText, headerText, recyclerView, selectCheckBox, binding_sideMenu, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
