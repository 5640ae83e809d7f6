/*
 * Binds a layout whose root FrameLayout serves both as the binding root and as the container
 * field. Nothing is looked up by id here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.altvmobile.xtream.R;

public final class ActivityStreamFragmentBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout container;

  public ActivityStreamFragmentBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityStreamFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStreamFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stream_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because there is no findChildViewById call, this bind never throws the missing-view
   * NullPointerException. A root that is not a FrameLayout fails at the cast instead.
   */
  public static ActivityStreamFragmentBinding bind(View rootView) {
    // The root itself (id container) holds the fragment
    return new ActivityStreamFragmentBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
