/*
 * Binds the activity_app_language layout: the header include, one RadioGroup and two
 * RelativeLayout containers, all found in bind and kept as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;

public final class ActivityAppLanguageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final HeaderBinding includeAppBar;

  public final RadioGroup radioGroupLanguage;

  /**
   * Holds the same RadioGroup object as radioGroupLanguage. The constructor assigns both from one
   * argument, so there is one group under two names.
   */
  public final RadioGroup radioGroup;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  /**
   * Takes the root and four views but fills five view fields, because radioGroup is copied from
   * radioGroupLanguage.
   */
  public ActivityAppLanguageBinding(LinearLayout rootView, HeaderBinding includeAppBar, RadioGroup radioGroupLanguage, RelativeLayout rlAds, RelativeLayout rlAds2) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.radioGroupLanguage = radioGroupLanguage;
    this.radioGroup = radioGroupLanguage;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAppLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only four ids are looked up here. The second RadioGroup field has no lookup of its own and
   * depends entirely on the first.
   */
  public static ActivityAppLanguageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

      id = R.id.radioGroupLanguage;
      RadioGroup radioGroupLanguage = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguage == null) {
        break missingId;
      }

      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      id = R.id.rlAds2;
      RelativeLayout rlAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAds2 == null) {
        break missingId;
      }

      return new ActivityAppLanguageBinding((LinearLayout) rootView, binding_includeAppBar, radioGroupLanguage, rlAds, rlAds2);
    }
    // Reached only through a break, and each break comes right after id is set to the id that
    // failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
