/*
 * Wraps the progress layout without looking up any child. bind checks the root for null, casts it
 * to LinearLayout and stores it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

/** The loading include: a plain progress row whose root is shown and hidden. */
public final class ProgressBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View llProgressBar;

  public final View llProgress;

  public final View contentLayout;

  public final View progressBar;

  /**
   * llProgressBar, llProgress, contentLayout and progressBar all receive the same View, the root
   * itself. So changing the visibility of any of them changes the whole layout.
   */
  public ProgressBinding(LinearLayout rootView, View llProgressBar) {
    this.rootView = rootView;
    this.llProgressBar = llProgressBar;
    this.llProgress = llProgressBar;
    this.contentLayout = llProgressBar;
    this.progressBar = llProgressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressBinding bind(View rootView) {
    // Unlike the other holders, a null root is caught here with a NullPointerException whose
    // message is rootView. A root that is not a LinearLayout fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProgressBinding((LinearLayout) rootView, rootView);
  }
}
