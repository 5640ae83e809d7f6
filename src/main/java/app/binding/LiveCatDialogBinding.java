/*
 * Wraps the live_cat_dialog layout: two lists, back, next and previous images, a LinearLayout
 * section and a progress include. Both inflate overloads end in bind, which looks up the seven
 * required children in order, wraps the progress include in a ProgressBinding, and throws naming
 * the first id it cannot find. Code reaches the progress view through includeProgressBar rather
 * than from the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class LiveCatDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The LinearLayout found under the endLayout id, held separately from the LinearLayout root.
   */
  public final LinearLayout endLayout;

  /**
   * Nested binding for the progress include, built by ProgressBinding.bind once its root view is
   * found.
   */
  public final ProgressBinding includeProgressBar;

  /**
   * The three image views are plain ImageViews, each found under its own id in bind.
   */
  public final ImageView ivBack;

  public final ImageView ivNext;

  public final ImageView ivPrev;

  public final RecyclerView recyclerView;

  /**
   * Second list, found under recyclerViewCat and checked last, after recyclerView.
   */
  public final RecyclerView recyclerViewCat;

  public LiveCatDialogBinding(LinearLayout rootView, LinearLayout endLayout, ProgressBinding includeProgressBar, ImageView ivBack, ImageView ivNext, ImageView ivPrev, RecyclerView recyclerView, RecyclerView recyclerViewCat) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.includeProgressBar = includeProgressBar;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.recyclerView = recyclerView;
    this.recyclerViewCat = recyclerViewCat;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LiveCatDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LiveCatDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds if asked, so bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.live_cat_dialog, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveCatDialogBinding bind(View rootView) {
    int id;
    // A null from any lookup breaks out with id still set to that view, in the order endLayout,
    // includeProgressBar, ivBack, ivNext, ivPrev, recyclerView, recyclerViewCat.
    missingId: {
      id = R.id.endLayout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      // ProgressBinding.bind checks the include's own views and can throw before the image views
      // are looked up.
      ProgressBinding binding_includeProgressBar = ProgressBinding.bind(includeProgressBar);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCat;
      RecyclerView recyclerViewCat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCat == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast; another root type throws
      // ClassCastException.
      return new LiveCatDialogBinding((LinearLayout) rootView, endLayout, binding_includeProgressBar, ivBack, ivNext, ivPrev, recyclerView, recyclerViewCat);
    }
    // Converts the missing numeric id to its resource name, e.g. one ending in id/ivPrev, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
