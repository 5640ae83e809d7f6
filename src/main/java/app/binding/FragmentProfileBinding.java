/*
 * Wraps the fragment_profile layout: name, URL and username labels, a manage-profile label, a next
 * arrow image and a list. Both inflate overloads end in bind, which finds the six required
 * children by id in a fixed order. It throws a NullPointerException with the resource name of the
 * first one missing, so an instance built by bind has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class FragmentProfileBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivNext;

  public final RecyclerView recyclerView;

  public final TextView tvManageProfile;

  public final TextView tvName;

  public final TextView tvURL;

  public final TextView tvUsername;

  public FragmentProfileBinding(LinearLayout rootView, ImageView ivNext, RecyclerView recyclerView, TextView tvManageProfile, TextView tvName, TextView tvURL, TextView tvUsername) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.recyclerView = recyclerView;
    this.tvManageProfile = tvManageProfile;
    this.tvName = tvName;
    this.tvURL = tvURL;
    this.tvUsername = tvUsername;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately, since inflating with true
    // would hand back the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileBinding bind(View rootView) {
    int id;
    // Lookups run ivNext, recyclerView, tvManageProfile, tvName, tvURL, tvUsername; the first one
    // that returns null breaks out with its id kept in id.
    missingId: {
      id = R.id.ivNext;
      // Each typed local casts whatever findChildViewById returns, so a view with this id but
      // another class throws ClassCastException here.
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvManageProfile;
      TextView tvManageProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvManageProfile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvURL;
      TextView tvURL = ViewBindings.findChildViewById(rootView, id);
      if (tvURL == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The layout root has to be a LinearLayout for this cast to succeed.
      return new FragmentProfileBinding((LinearLayout) rootView, ivNext, recyclerView, tvManageProfile, tvName, tvURL, tvUsername);
    }
    // Reached only when a lookup came back null; the message names the missing view, e.g. one
    // ending in id/tvURL if only that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
