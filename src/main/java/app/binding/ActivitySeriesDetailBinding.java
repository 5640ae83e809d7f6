/*
 * Builds a typed view holder for the series detail layout by inflating it and looking up each
 * required child by id, then exposes the found views through public final fields. The inflate
 * overloads inflate the layout and hand its root to bind. bind checks the children one at a time,
 * binds the three included sub-layouts through their own binding classes, and calls the
 * 28-argument constructor. If any id is not found, bind stops at that point and throws a
 * NullPointerException naming that id. The 26-argument constructor fills the same fields but
 * leaves the menu and download icons null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.altvmobile.xtream.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Holds the view bound under the id castRecyclerView.
   */
  public final RecyclerView rvCast;

  /**
   * Wraps the include with id includeFavPlaylistTrailerLayout, already bound through
   * ItemActionsBinding.bind.
   */
  public final ItemActionsBinding layoutActions;

  /**
   * Wraps the include with id includeInfoLayout, bound through DescriptionBinding.bind.
   */
  public final DescriptionBinding layoutInfo;

  /**
   * Wraps the include with id includeProgressBar, bound through SplitRowBinding.bind.
   */
  public final SplitRowBinding layoutProgress;

  /**
   * Holds the view found under the id indicator.
   */
  public final ScrollingPagerIndicator pageIndicator;

  public final ImageView ivDown;

  public final ImageView ivMainBack;

  public final ImageView ivPlay;

  public final ImageView ivSort;

  /**
   * Holds the view found under the id ivType.
   */
  public final ImageView viewTypeIcon;

  public final RelativeLayout layoutBackDrop;

  public final LinearLayout llSeasonFocus;

  /**
   * Holds the view found under the id recyclerView.
   */
  public final RecyclerView rvEpisodes;

  /**
   * Holds the RelativeLayout found under the id rlAds, not a ProgressBar widget.
   */
  public final RelativeLayout progressBar;

  /**
   * Holds the RelativeLayout found under the id rlAds2.
   */
  public final RelativeLayout networkErrorLayout;

  /**
   * Holds the RelativeLayout found under the id rlShadow.
   */
  public final RelativeLayout viewBackground;

  /**
   * Holds the RelativeLayout found under the id rlSideShadow.
   */
  public final RelativeLayout viewShadow;

  public final ScrollView scrollView;

  public final View seasonTitleView;

  /**
   * Holds the TextView found under the id tvCurrentEpisodeName.
   */
  public final TextView tvPlay;

  /**
   * Holds the TextView found under the id tvNoDataFound.
   */
  public final TextView tvNoEpisodes;

  public final TextView tvSeasonTitle;

  /**
   * Holds the TextView found under the id tvSeriesName.
   */
  public final TextView tvTitle;

  public final ViewPager viewPager;

  public final YouTubePlayerView youtubePlayerView;

  /**
   * Non-null when built by bind, which requires the ivMenu id; null when built through the
   * 26-argument constructor.
   */
  public final ImageView ivMenu;

  /**
   * Same rule as ivMenu: bind requires the ivDownload id, and the shorter constructor leaves this
   * field null.
   */
  public final ImageView ivDownload;

  /**
   * Parameter names follow the layout ids while the fields use other names, so the mapping is by
   * position. Several parameters share a type, such as four RelativeLayouts and five ImageViews,
   * so swapping two arguments still compiles and puts the wrong view in a field.
   */
  public ActivitySeriesDetailBinding(RelativeLayout rootView, RecyclerView castRecyclerView, ItemActionsBinding includeFavPlaylistTrailerLayout, DescriptionBinding includeInfoLayout, SplitRowBinding includeProgressBar, ScrollingPagerIndicator indicator, ImageView ivDown, ImageView ivMainBack, ImageView ivPlay, ImageView ivSort, ImageView ivType, RelativeLayout layoutBackDrop, LinearLayout llSeasonFocus, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2, RelativeLayout rlShadow, RelativeLayout rlSideShadow, ScrollView scrollView, View seasonTitleView, TextView tvCurrentEpisodeName, TextView tvNoDataFound, TextView tvSeasonTitle, TextView tvSeriesName, ViewPager viewPager, YouTubePlayerView youtubePlayerView, ImageView ivMenu, ImageView ivDownload) {
    this.rootView = rootView;
    this.rvCast = castRecyclerView;
    this.layoutActions = includeFavPlaylistTrailerLayout;
    this.layoutInfo = includeInfoLayout;
    this.layoutProgress = includeProgressBar;
    this.pageIndicator = indicator;
    this.ivDown = ivDown;
    this.ivMainBack = ivMainBack;
    this.ivPlay = ivPlay;
    this.ivSort = ivSort;
    this.viewTypeIcon = ivType;
    this.layoutBackDrop = layoutBackDrop;
    this.llSeasonFocus = llSeasonFocus;
    this.rvEpisodes = recyclerView;
    this.progressBar = rlAds;
    this.networkErrorLayout = rlAds2;
    this.viewBackground = rlShadow;
    this.viewShadow = rlSideShadow;
    this.scrollView = scrollView;
    this.seasonTitleView = seasonTitleView;
    this.tvPlay = tvCurrentEpisodeName;
    this.tvNoEpisodes = tvNoDataFound;
    this.tvSeasonTitle = tvSeasonTitle;
    this.tvTitle = tvSeriesName;
    this.viewPager = viewPager;
    this.youtubePlayerView = youtubePlayerView;
    this.ivMenu = ivMenu;
    this.ivDownload = ivDownload;
  }

  /** The views the series detail inflater (BindingInflater) hands over; ivMenu and ivDownload stay null there. */
  public ActivitySeriesDetailBinding(RelativeLayout rootView, RecyclerView castRecyclerView, ItemActionsBinding includeFavPlaylistTrailerLayout, DescriptionBinding includeInfoLayout, SplitRowBinding includeProgressBar, ScrollingPagerIndicator indicator, ImageView ivDown, ImageView ivMainBack, ImageView ivPlay, ImageView ivSort, ImageView ivType, RelativeLayout layoutBackDrop, LinearLayout llSeasonFocus, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2, RelativeLayout rlShadow, RelativeLayout rlSideShadow, ScrollView scrollView, View seasonTitleView, TextView tvCurrentEpisodeName, TextView tvNoDataFound, TextView tvSeasonTitle, TextView tvSeriesName, ViewPager viewPager, YouTubePlayerView youtubePlayerView) {
    // Passes null for ivMenu and ivDownload, the two trailing parameters of the full constructor.
    this(rootView, castRecyclerView, includeFavPlaylistTrailerLayout, includeInfoLayout, includeProgressBar, indicator, ivDown, ivMainBack, ivPlay, ivSort, ivType, layoutBackDrop, llSeasonFocus, recyclerView, rlAds, rlAds2, rlShadow, rlSideShadow, scrollView, seasonTitleView, tvCurrentEpisodeName, tvNoDataFound, tvSeasonTitle, tvSeriesName, viewPager, youtubePlayerView, null, null);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params derived from a parent ViewGroup.
   */
  public static ActivitySeriesDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySeriesDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from that parent without adding the root yet. The root is then added by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException. The root
      // is added before bind runs, so it stays in the parent even when bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before its lookup, so when a lookup fails and breaks out of the labeled
   * block, id still names the view that was not found. For example, if ivSort is absent, id equals
   * R.id.ivSort when the throw is reached.
   */
  public static ActivitySeriesDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.castRecyclerView;
      RecyclerView castRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (castRecyclerView == null) {
        break missingId;
      }

      id = R.id.includeFavPlaylistTrailerLayout;
      View includeFavPlaylistTrailerLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeFavPlaylistTrailerLayout == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any failure in ItemActionsBinding.bind
      // surfaces before the remaining ids are checked.
      ItemActionsBinding binding_includeFavPlaylistTrailerLayout = ItemActionsBinding.bind(includeFavPlaylistTrailerLayout);

      id = R.id.includeInfoLayout;
      View includeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeInfoLayout == null) {
        break missingId;
      }
      DescriptionBinding binding_includeInfoLayout = DescriptionBinding.bind(includeInfoLayout);

      id = R.id.includeProgressBar;
      View includeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressBar == null) {
        break missingId;
      }
      SplitRowBinding binding_includeProgressBar = SplitRowBinding.bind(includeProgressBar);

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      // Unlike the 26-argument constructor, this path makes ivDownload mandatory, and bind throws
      // if the layout lacks it.
      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivMainBack;
      ImageView ivMainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBack == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layoutBackDrop;
      RelativeLayout layoutBackDrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackDrop == null) {
        break missingId;
      }

      id = R.id.llSeasonFocus;
      LinearLayout llSeasonFocus = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonFocus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.rlShadow;
      RelativeLayout rlShadow = ViewBindings.findChildViewById(rootView, id);
      if (rlShadow == null) {
        break missingId;
      }

      id = R.id.rlSideShadow;
      RelativeLayout rlSideShadow = ViewBindings.findChildViewById(rootView, id);
      if (rlSideShadow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seasonTitleView;
      View seasonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitleView == null) {
        break missingId;
      }

      id = R.id.tvCurrentEpisodeName;
      TextView tvCurrentEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEpisodeName == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvSeasonTitle;
      TextView tvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonTitle == null) {
        break missingId;
      }

      id = R.id.tvSeriesName;
      TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout. ivMenu
      // and ivDownload were looked up earlier in the sequence but are passed last, to match the
      // constructor's parameter order.
      return new ActivitySeriesDetailBinding((RelativeLayout) rootView, castRecyclerView, binding_includeFavPlaylistTrailerLayout, binding_includeInfoLayout, binding_includeProgressBar, indicator, ivDown, ivMainBack, ivPlay, ivSort, ivType, layoutBackDrop, llSeasonFocus, recyclerView, rlAds, rlAds2, rlShadow, rlSideShadow, scrollView, seasonTitleView, tvCurrentEpisodeName, tvNoDataFound, tvSeasonTitle, tvSeriesName, viewPager, youtubePlayerView, ivMenu, ivDownload);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable. A
    // missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
