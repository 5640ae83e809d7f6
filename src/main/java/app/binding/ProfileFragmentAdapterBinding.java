/*
 * Binds the profile_fragment_adapter layout, a LinearLayout root with two TextViews, text and
 * tvCount. bind requires both before it builds a holder.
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

public final class ProfileFragmentAdapterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView text;

  public final TextView tvCount;

  public ProfileFragmentAdapterBinding(LinearLayout rootView, TextView text, TextView tvCount) {
    this.rootView = rootView;
    this.text = text;
    this.tvCount = tvCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileFragmentAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is the root, then attaches it only on request.
   */
  public static ProfileFragmentAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_fragment_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * text is checked before tvCount, so if both are missing the exception names text. A holder is
   * built only when both exist.
   */
  public static ProfileFragmentAdapterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ProfileFragmentAdapterBinding((LinearLayout) rootView, text, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
