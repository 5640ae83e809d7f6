/*
 * Binds the activity_nigol layout: a button, four EditText fields, three LinearLayout groups, an
 * ImageView, a TextView and a nested DialogButtonsBinding. Callers use inflate to build and bind
 * in one step, or bind on a ready tree. bind checks each required id in a fixed order and wraps
 * the included dialog buttons layout in its own binding. It raises an exception naming the first
 * id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityNigolBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonVpn;

  public final EditText etName;

  public final EditText etP1;

  public final EditText etP2;

  public final EditText etP3;

  /**
   * Wraps the included view with id includedButton. Only this binding is kept, so the included
   * layout's children are reached through it.
   */
  public final DialogButtonsBinding includedButton;

  public final LinearLayout inputLayoutP1;

  public final LinearLayout inputLayoutP3;

  public final ImageView ivEyes;

  public final LinearLayout layoutP2;

  public final TextView textUrl;

  public ActivityNigolBinding(LinearLayout rootView, Button buttonVpn, EditText etName, EditText etP1, EditText etP2, EditText etP3, DialogButtonsBinding includedButton, LinearLayout inputLayoutP1, LinearLayout inputLayoutP3, ImageView ivEyes, LinearLayout layoutP2, TextView textUrl) {
    this.rootView = rootView;
    this.buttonVpn = buttonVpn;
    this.etName = etName;
    this.etP1 = etP1;
    this.etP2 = etP2;
    this.etP3 = etP3;
    this.includedButton = includedButton;
    this.inputLayoutP1 = inputLayoutP1;
    this.inputLayoutP3 = inputLayoutP3;
    this.ivEyes = ivEyes;
    this.layoutP2 = layoutP2;
    this.textUrl = textUrl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNigolBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and then added by hand when attachToParent is true, which
   * needs a non-null parent.
   */
  public static ActivityNigolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nigol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNigolBinding bind(View rootView) {
    int id;
    // Each id is written to the shared variable before its lookup. On a break, the code after the
    // block knows which view was missing without tracking it separately.
    missingId: {
      id = R.id.buttonVpn;
      Button buttonVpn = ViewBindings.findChildViewById(rootView, id);
      if (buttonVpn == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etP1;
      // etP1, etP2 and etP3 are all EditText, so a misplaced id here would still compile. Each
      // lookup must use the id that matches its field.
      EditText etP1 = ViewBindings.findChildViewById(rootView, id);
      if (etP1 == null) {
        break missingId;
      }

      id = R.id.etP2;
      EditText etP2 = ViewBindings.findChildViewById(rootView, id);
      if (etP2 == null) {
        break missingId;
      }

      id = R.id.etP3;
      EditText etP3 = ViewBindings.findChildViewById(rootView, id);
      if (etP3 == null) {
        break missingId;
      }

      id = R.id.includedButton;
      View includedButton = ViewBindings.findChildViewById(rootView, id);
      if (includedButton == null) {
        break missingId;
      }
      // DialogButtonsBinding.bind runs mid-sequence. Anything it throws surfaces before
      // inputLayoutP1 and the later views are looked up.
      DialogButtonsBinding binding_includedButton = DialogButtonsBinding.bind(includedButton);

      id = R.id.inputLayoutP1;
      LinearLayout inputLayoutP1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutP1 == null) {
        break missingId;
      }

      id = R.id.inputLayoutP3;
      LinearLayout inputLayoutP3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutP3 == null) {
        break missingId;
      }

      id = R.id.ivEyes;
      // findChildViewById returns null when no view with this id exists under rootView, which
      // takes the break path.
      ImageView ivEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.layoutP2;
      LinearLayout layoutP2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutP2 == null) {
        break missingId;
      }

      id = R.id.textUrl;
      TextView textUrl = ViewBindings.findChildViewById(rootView, id);
      if (textUrl == null) {
        break missingId;
      }

      // Twelve arguments in constructor order. The four EditTexts and the three LinearLayouts
      // share types, so a swapped position would compile and silently bind the wrong views.
      return new ActivityNigolBinding((LinearLayout) rootView, buttonVpn, etName, etP1, etP2, etP3, binding_includedButton, inputLayoutP1, inputLayoutP3, ivEyes, layoutP2, textUrl);
    }
    // The resource name of the first absent id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
