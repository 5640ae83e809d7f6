/*
 * Binds the no_data layout, whose only required child is the ivNoData image, while its
 * LinearLayout root doubles as the error layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

/** The 'nothing found' include: an error picture. */
public final class NoDataBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout errorLayout;

  public final ImageView errorImage;

  public final ImageView b;

  /**
   * errorImage and b both receive the same ivNoData view, and errorLayout receives the root, so
   * the holder refers to just two distinct views.
   */
  public NoDataBinding(LinearLayout rootView, LinearLayout errorLayout, ImageView ivNoData) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorImage = ivNoData;
    this.b = ivNoData;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoDataBinding bind(View rootView) {
    int id;
    missingId: {
      // ivNoData is the single lookup. When it is absent, the message after the block names it,
      // and the root is never cast.
      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      return new NoDataBinding((LinearLayout) rootView, (LinearLayout) rootView, ivNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
