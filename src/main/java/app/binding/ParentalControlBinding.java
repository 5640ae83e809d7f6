/*
 * Holds the views of the parental_control layout: a LinearLayout root with an included app bar,
 * two RelativeLayout ad slots, a TabLayout and a ViewPager. bind resolves them in order and nests
 * a HeaderBinding for the include. It fails with a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.altvmobile.xtream.R;
import com.google.android.material.tabs.TabLayout;

public final class ParentalControlBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A nested holder rather than a View: the header's own views are reached through it, and it is
   * built from the child whose id is includeAppBar.
   */
  public final HeaderBinding includeAppBar;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public ParentalControlBinding(LinearLayout rootView, HeaderBinding includeAppBar, RelativeLayout rlAds, RelativeLayout rlAds2, TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ParentalControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ParentalControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParentalControlBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includeAppBar;
      // The include is fetched as a plain View and bound before the other lookups. So anything
      // HeaderBinding.bind throws surfaces ahead of the checks for rlAds, rlAds2, tabLayout and
      // viewPager.
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      HeaderBinding binding_includeAppBar = HeaderBinding.bind(includeAppBar);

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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast is the last thing that can
      // still fail.
      return new ParentalControlBinding((LinearLayout) rootView, binding_includeAppBar, rlAds, rlAds2, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
