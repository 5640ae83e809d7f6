/*
 * Holds typed references to the views of the custom_movie_cat_fragment layout. The LinearLayout
 * root contains a title text, a count text, a "more" text, rename and delete icons, a RecyclerView
 * and a no-items text. Either inflate path builds the view tree and passes its root to bind. bind
 * looks up each child by id and builds the holder through the constructor. bind needs all eight
 * children, and the first one it cannot find stops it with a NullPointerException naming that id,
 * so a holder is never half-filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class MovieCategoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivDelete;

  public final ImageView ivRename;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlInnerOuter;

  public final TextView tvCount;

  public final TextView tvMore;

  public final TextView tvNoItemsFound;

  public final TextView tvTitle;

  public MovieCategoryBinding(LinearLayout rootView, ImageView ivDelete, ImageView ivRename, RecyclerView recyclerView, RelativeLayout rlInnerOuter, TextView tvCount, TextView tvMore, TextView tvNoItemsFound, TextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivRename = ivRename;
    this.recyclerView = recyclerView;
    this.rlInnerOuter = rlInnerOuter;
    this.tvCount = tvCount;
    this.tvMore = tvMore;
    this.tvNoItemsFound = tvNoItemsFound;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MovieCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MovieCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the layout root rather than the
    // parent, while passing parent still lets the root's layout parameters be resolved against it.
    // When attachToParent is true the root is then added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.custom_movie_cat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block is left by break at the first null lookup. id always holds the last id
   * tried, so the message after the block names exactly the missing view.
   */
  public static MovieCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRename;
      ImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlInnerOuter;
      RelativeLayout rlInnerOuter = ViewBindings.findChildViewById(rootView, id);
      if (rlInnerOuter == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNoItemsFound;
      TextView tvNoItemsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItemsFound == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is checked only here, after every child was found. A root of another type raises
      // ClassCastException instead of the missing-id error.
      return new MovieCategoryBinding((LinearLayout) rootView, ivDelete, ivRename, recyclerView, rlInnerOuter, tvCount, tvMore, tvNoItemsFound, tvTitle);
    }
    // getResourceName turns the int id into a readable name, such as package:id/ivRename, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
