/*
 * Wraps an already built ConstraintLayout as a ViewBinding whose root is that layout; it looks up
 * no children and holds no other state.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ConstraintRootBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
