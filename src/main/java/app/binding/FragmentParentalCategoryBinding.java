/*
 * Wraps the fragment_parental_category layout: a list, an empty-state include and an included
 * root-group row. Both inflate overloads end in bind, which checks gifEmpty, recyclerView and
 * rootGroup in that order, wraps the two includes in their own bindings, and otherwise throws
 * naming the first missing id.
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

public final class FragmentParentalCategoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Nested binding for the empty-state include, built by GifEmptyBinding.bind.
   */
  public final GifEmptyBinding gifEmpty;

  public final RecyclerView recyclerView;

  /**
   * Nested binding for the rootGroup include, built last in bind after the list has been found.
   */
  public final RootGroupBinding rootGroup;

  public FragmentParentalCategoryBinding(LinearLayout rootView, GifEmptyBinding gifEmpty, RecyclerView recyclerView, RootGroupBinding rootGroup) {
    this.rootView = rootView;
    this.gifEmpty = gifEmpty;
    this.recyclerView = recyclerView;
    this.rootGroup = rootGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentParentalCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentParentalCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_parental_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentParentalCategoryBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still naming the missing view, which the code after this
    // block reports.
    missingId: {
      id = R.id.gifEmpty;
      View gifEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gifEmpty == null) {
        break missingId;
      }
      GifEmptyBinding binding_gifEmpty = GifEmptyBinding.bind(gifEmpty);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootGroup;
      View rootGroup = ViewBindings.findChildViewById(rootView, id);
      if (rootGroup == null) {
        break missingId;
      }
      RootGroupBinding binding_rootGroup = RootGroupBinding.bind(rootGroup);

      // Requires the layout root to be a LinearLayout; any other type fails with
      // ClassCastException.
      return new FragmentParentalCategoryBinding((LinearLayout) rootView, binding_gifEmpty, recyclerView, binding_rootGroup);
    }
    // Gives the exception a readable resource name instead of the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
