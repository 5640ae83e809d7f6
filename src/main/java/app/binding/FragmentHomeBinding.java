/*
 * Wraps the fragment_home layout: a backdrop pager with its page indicator, a nested scroll view,
 * several LinearLayout sections, six RecyclerViews, a recent-movies title and an empty-state
 * include. Both inflate overloads defer to bind, which checks all seventeen required children by
 * id in a fixed order and throws on the first one that is absent. An instance built by bind
 * therefore has every field set. The constructor takes descriptive parameter names but stores them
 * in letter fields, so the order of arguments in bind is not the order in which the fields are
 * declared.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/** The home screen. Its field names are the short ones its fragment (StreamCatFragment) uses. */
public final class FragmentHomeBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the NoDataBinding passed as includeNoDataLayout, which bind wraps around the included
   * empty-state view.
   */
  public final NoDataBinding c;

  public final ScrollingPagerIndicator d;

  public final LinearLayout b;

  public final LinearLayout e;

  public final LinearLayout g;

  public final LinearLayout i;

  public final LinearLayout j;

  public final LinearLayout f;

  public final NestedScrollView h;

  /**
   * Holds a ViewPager rather than a RecyclerView, although bind finds it under the rvBackdrop id.
   */
  public final ViewPager r;

  /**
   * Holds rvLive; of the list views, only this one has no ll* LinearLayout parameter to go with
   * it.
   */
  public final RecyclerView k;

  public final RecyclerView m;

  public final RecyclerView l;

  public final RecyclerView o;

  public final RecyclerView p;

  public final RecyclerView n;

  public final TextView q;

  /**
   * Parameters map to fields out of alphabetical order: b llBackdrop, c includeNoDataLayout, d
   * indicator, e llMovies, f llSeries, g llPlaylistCategories, h nestedScrollView, i
   * llRecentMovies, j llRecentSeries, k rvLive, l rvPlaylistCategories, m rvMovies, n rvSeries, o
   * rvRecentMovies, p rvRecentSeries, q tvRecentMovies, r rvBackdrop; callers reading a letter
   * must check this list.
   */
  public FragmentHomeBinding(LinearLayout rootView, NoDataBinding includeNoDataLayout, ScrollingPagerIndicator indicator, LinearLayout llBackdrop, LinearLayout llMovies, LinearLayout llPlaylistCategories, LinearLayout llRecentMovies, LinearLayout llRecentSeries, LinearLayout llSeries, NestedScrollView nestedScrollView, ViewPager rvBackdrop, RecyclerView rvLive, RecyclerView rvMovies, RecyclerView rvPlaylistCategories, RecyclerView rvRecentMovies, RecyclerView rvRecentSeries, RecyclerView rvSeries, TextView tvRecentMovies) {
    this.rootView = rootView;
    this.c = includeNoDataLayout;
    this.d = indicator;
    this.b = llBackdrop;
    this.e = llMovies;
    this.g = llPlaylistCategories;
    this.i = llRecentMovies;
    this.j = llRecentSeries;
    this.f = llSeries;
    this.h = nestedScrollView;
    this.r = rvBackdrop;
    this.k = rvLive;
    this.m = rvMovies;
    this.l = rvPlaylistCategories;
    this.o = rvRecentMovies;
    this.p = rvRecentSeries;
    this.n = rvSeries;
    this.q = tvRecentMovies;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind receives the layout root and not the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still set to the view being searched for, so the first
    // missing child in this order is the one reported.
    missingId: {
      id = R.id.includeNoDataLayout;
      View includeNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeNoDataLayout == null) {
        break missingId;
      }
      NoDataBinding binding_includeNoDataLayout = NoDataBinding.bind(includeNoDataLayout);

      id = R.id.indicator;
      // findChildViewById is generic, so each typed local casts the view it finds; a view with
      // this id but a different class fails with ClassCastException, not the missing-id exception.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llBackdrop;
      LinearLayout llBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (llBackdrop == null) {
        break missingId;
      }

      id = R.id.llMovies;
      LinearLayout llMovies = ViewBindings.findChildViewById(rootView, id);
      if (llMovies == null) {
        break missingId;
      }

      id = R.id.llPlaylistCategories;
      LinearLayout llPlaylistCategories = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistCategories == null) {
        break missingId;
      }

      id = R.id.llRecentMovies;
      LinearLayout llRecentMovies = ViewBindings.findChildViewById(rootView, id);
      if (llRecentMovies == null) {
        break missingId;
      }

      id = R.id.llRecentSeries;
      LinearLayout llRecentSeries = ViewBindings.findChildViewById(rootView, id);
      if (llRecentSeries == null) {
        break missingId;
      }

      id = R.id.llSeries;
      LinearLayout llSeries = ViewBindings.findChildViewById(rootView, id);
      if (llSeries == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvBackdrop;
      ViewPager rvBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (rvBackdrop == null) {
        break missingId;
      }

      id = R.id.rvLive;
      RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
        break missingId;
      }

      id = R.id.rvMovies;
      RecyclerView rvMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvMovies == null) {
        break missingId;
      }

      id = R.id.rvPlaylistCategories;
      RecyclerView rvPlaylistCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylistCategories == null) {
        break missingId;
      }

      id = R.id.rvRecentMovies;
      RecyclerView rvRecentMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentMovies == null) {
        break missingId;
      }

      id = R.id.rvRecentSeries;
      RecyclerView rvRecentSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSeries == null) {
        break missingId;
      }

      id = R.id.rvSeries;
      RecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
        break missingId;
      }

      id = R.id.tvRecentMovies;
      TextView tvRecentMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentMovies == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the arguments follow the constructor's parameter
      // order, not the letter order of the fields.
      return new FragmentHomeBinding((LinearLayout) rootView, binding_includeNoDataLayout, indicator, llBackdrop, llMovies, llPlaylistCategories, llRecentMovies, llRecentSeries, llSeries, nestedScrollView, rvBackdrop, rvLive, rvMovies, rvPlaylistCategories, rvRecentMovies, rvRecentSeries, rvSeries, tvRecentMovies);
    }
    // Only reached through a break; the resource name of the missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
