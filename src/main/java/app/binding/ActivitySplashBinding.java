/*
 * Binds the splash layout, which has one required child, the logo ImageView. inflate builds the
 * tree and bind looks up ivAppLogo, then throws a NullPointerException naming the id if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivitySplashBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView ivAppLogo;

  public ActivitySplashBinding(RelativeLayout rootView, ImageView ivAppLogo) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the labeled-block pattern reduces to one check. id still carries
   * R.id.ivAppLogo to the error path, and the root must be a RelativeLayout for the cast to
   * succeed.
   */
  public static ActivitySplashBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, ivAppLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
