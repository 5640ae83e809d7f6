/*
 * Binds the person_details layout, a LinearLayout root with five TextViews whose ids are
 * tvDateOfBirth, tvGender, tvKnownFor, tvName and tvPlaceOfBirth. inflate creates the tree and
 * hands its root to bind. bind requires all five children and throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

/** The person details block of the cast info screen (its `details` include). */
public final class PersonDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvDateOfBirth;

  public final TextView tvGender;

  public final TextView tvKnownFor;

  public final TextView tvName;

  public final TextView tvPlaceOfBirth;

  public PersonDetailsBinding(LinearLayout rootView, TextView tvDateOfBirth, TextView tvGender, TextView tvKnownFor, TextView tvName, TextView tvPlaceOfBirth) {
    this.rootView = rootView;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvGender = tvGender;
    this.tvKnownFor = tvKnownFor;
    this.tvName = tvName;
    this.tvPlaceOfBirth = tvPlaceOfBirth;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PersonDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so the result is the root view itself. It is added to parent only when
   * asked, and that call throws if parent is null.
   */
  public static PersonDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order of the constructor's parameters. With several views missing, only the
   * earliest in that order appears in the exception.
   */
  public static PersonDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvDateOfBirth;
      TextView tvDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvKnownFor;
      TextView tvKnownFor = ViewBindings.findChildViewById(rootView, id);
      if (tvKnownFor == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlaceOfBirth;
      TextView tvPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOfBirth == null) {
        break missingId;
      }

      return new PersonDetailsBinding((LinearLayout) rootView, tvDateOfBirth, tvGender, tvKnownFor, tvName, tvPlaceOfBirth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
