/*
 * Gives typed access to the activity_multi_user layout: a header include, a RecyclerView and three
 * LinearLayout sections. inflate builds the tree and passes it to bind. bind fetches each child by
 * id in declaration order and wraps the header in HeaderBinding. The first child it cannot find
 * makes it throw, naming that child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityMultiUserBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout addUserView;

  public final LinearLayout emptyView;

  /**
   * A HeaderBinding over the included app bar, not the include's own view.
   */
  public final HeaderBinding includeAppBar;

  public final RecyclerView recyclerView;

  public final LinearLayout restoreBackupView;

  public ActivityMultiUserBinding(LinearLayout rootView, LinearLayout addUserView, LinearLayout emptyView, HeaderBinding includeAppBar, RecyclerView recyclerView, LinearLayout restoreBackupView) {
    this.rootView = rootView;
    this.addUserView = addUserView;
    this.emptyView = emptyView;
    this.includeAppBar = includeAppBar;
    this.recyclerView = recyclerView;
    this.restoreBackupView = restoreBackupView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMultiUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the view is added to parent after inflation, so parent must not be
   * null in that case.
   */
  public static ActivityMultiUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMultiUserBinding bind(View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still set to the missing view's id.
    missingId: {
      id = R.id.addUserView;
      LinearLayout addUserView = ViewBindings.findChildViewById(rootView, id);
      if (addUserView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // HeaderBinding.bind runs before recyclerView and restoreBackupView are looked up, so any
      // failure inside it comes first.
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restoreBackupView;
      LinearLayout restoreBackupView = ViewBindings.findChildViewById(rootView, id);
      if (restoreBackupView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. addUserView, emptyView and
      // restoreBackupView share that type, so their argument order must follow the constructor.
      return new ActivityMultiUserBinding((LinearLayout) rootView, addUserView, emptyView, binding_includeAppBar, recyclerView, restoreBackupView);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
