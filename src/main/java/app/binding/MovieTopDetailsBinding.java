/*
 * Gives typed access to the movie_top_details layout. Its RelativeLayout root holds a backdrop
 * layout, a ViewPager with a ScrollingPagerIndicator, a play icon, a shadow layout and the movie
 * name text. inflate builds the tree and defers to bind. bind resolves the six children in a fixed
 * order and builds the holder, or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.altvmobile.xtream.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/** The backdrop header of the movie detail screen (its `includeTopDetails` include). */
public final class MovieTopDetailsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout backdropLayout;

  public final ScrollingPagerIndicator indicator;

  public final ImageView ivPlay;

  public final RelativeLayout shadowLayout;

  public final TextView tvMovieName;

  public final ViewPager viewPager;

  public MovieTopDetailsBinding(RelativeLayout rootView, RelativeLayout backdropLayout, ScrollingPagerIndicator indicator, ImageView ivPlay, RelativeLayout shadowLayout, TextView tvMovieName, ViewPager viewPager) {
    this.rootView = rootView;
    this.backdropLayout = backdropLayout;
    this.indicator = indicator;
    this.ivPlay = ivPlay;
    this.shadowLayout = shadowLayout;
    this.tvMovieName = tvMovieName;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MovieTopDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload reaches here with a null parent and false, so the root is built
   * without layout parameters from any container until some caller adds it to one.
   */
  public static MovieTopDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.movie_top_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MovieTopDetailsBinding bind(View rootView) {
    int id;
    // Lookups run backdropLayout, indicator, ivPlay, shadowLayout, tvMovieName, viewPager. If both
    // indicator and viewPager were absent, only indicator would be reported, because the block
    // exits at the first miss.
    missingId: {
      id = R.id.backdropLayout;
      RelativeLayout backdropLayout = ViewBindings.findChildViewById(rootView, id);
      if (backdropLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      RelativeLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tvMovieName;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not searched for: it becomes rootView, which getRoot returns. A root
      // that is not a RelativeLayout fails here with ClassCastException.
      return new MovieTopDetailsBinding((RelativeLayout) rootView, backdropLayout, indicator, ivPlay, shadowLayout, tvMovieName, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
