/*
 * Binds activity_app_update: two included layouts (a HeaderBinding and a DialogButtonsBinding),
 * two TextViews, a ProgressBar and two RelativeLayout containers. inflate hands its root to bind,
 * which checks seven ids in order and builds the object only when every one of them resolves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityAppUpdateBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final HeaderBinding includeAppBar;

  public final DialogButtonsBinding includeButton;

  /**
   * Refers to the same DialogButtonsBinding object as includeButton; both fields are set from one
   * constructor argument.
   */
  public final DialogButtonsBinding content;

  public final TextView messageText;

  public final ProgressBar progressBar;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final TextView titleText;

  /**
   * There is no parameter for content. The constructor sets it from includeButton, so its eight
   * arguments fill nine fields.
   */
  public ActivityAppUpdateBinding(LinearLayout rootView, HeaderBinding includeAppBar, DialogButtonsBinding includeButton, TextView messageText, ProgressBar progressBar, RelativeLayout rlAds, RelativeLayout rlAds2, TextView titleText) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.includeButton = includeButton;
    this.content = includeButton;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAppUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at addView. The
   * inflate(inflater) overload avoids that by passing null and false together.
   */
  public static ActivityAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppUpdateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.includeButton;
      View includeButton = ViewBindings.findChildViewById(rootView, id);
      if (includeButton == null) {
        break missingId;
      }
      // The buttons include is bound as its own layout before the remaining lookups run, so an
      // exception from it is raised before the message, progress, container and title views are
      // checked.
      DialogButtonsBinding binding_includeButton = DialogButtonsBinding.bind(includeButton);

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // titleText is looked up last and passed last, which matches the constructor's parameter
      // order rather than the order of the field declarations.
      return new ActivityAppUpdateBinding((LinearLayout) rootView, binding_includeAppBar, binding_includeButton, messageText, progressBar, rlAds, rlAds2, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
