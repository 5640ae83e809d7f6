/*
 * Maps the activity_movie_detail layout onto typed fields, including four nested bindings for
 * included layouts and a YouTubePlayerView. inflate builds the tree and delegates to bind, which
 * looks up twenty-two children in a fixed order. bind wraps each include in its own binding class
 * and passes everything to the constructor. Three fields are second names for references already
 * held, so the object exposes more fields than the constructor takes arguments. The first absent
 * id stops bind with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.altvmobile.xtream.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityMovieDetailBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView btnTrailer;

  public final RecyclerView castRv;

  public final RatingBar heroRatingBar;

  public final ToolbarBinding includeAppBar;

  /**
   * Holds the binding built by ItemActionsBinding.bind for the included actions layout, not the
   * include's view.
   */
  public final ItemActionsBinding includeFavPlaylistTrailerLayout;

  /**
   * Assigned from the same argument as includeFavPlaylistTrailerLayout, so both fields point at
   * one ItemActionsBinding, and either name reaches the same views.
   */
  public final ItemActionsBinding actionsBinding;

  public final DescriptionBinding includeInfo;

  /**
   * Shares its reference with includeInfo: the constructor stores the one DescriptionBinding
   * argument in both fields.
   */
  public final DescriptionBinding infoLayout;

  public final MovieTopDetailsBinding includeTopDetails;

  public final ImageView ivBackdrop;

  public final ImageView ivMainBack;

  public final ImageView ivPoster;

  public final LinearLayout layoutNoInfo;

  public final LinearLayout layoutTrailer;

  public final LinearLayout llMovieDetails;

  public final TextView plotText;

  public final ProgressBar progressBarRelatedVideos;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final TextView trailerLabel;

  public final TextView tvName;

  public final TextView tvPlay;

  public final TextView tvPlayList;

  public final YouTubePlayerView youtubePlayerView;

  /**
   * Differs from youtubePlayerView only in letter case and holds the same YouTubePlayerView
   * instance, set from the same constructor argument.
   */
  public final YouTubePlayerView youTubePlayerView;

  /**
   * Twenty-four arguments fill twenty-seven fields, with three fields copying another argument.
   * Several neighbouring parameters share a type, such as the TextViews near the end. Swapping two
   * of them still compiles but binds the wrong views, so callers must keep the argument order
   * exactly.
   */
  public ActivityMovieDetailBinding(RelativeLayout rootView, TextView btnTrailer, RecyclerView castRv, RatingBar heroRatingBar, ToolbarBinding includeAppBar, ItemActionsBinding includeFavPlaylistTrailerLayout, DescriptionBinding includeInfo, MovieTopDetailsBinding includeTopDetails, ImageView ivBackdrop, ImageView ivMainBack, ImageView ivPoster, LinearLayout layoutNoInfo, LinearLayout layoutTrailer, LinearLayout llMovieDetails, TextView plotText, ProgressBar progressBarRelatedVideos, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2, TextView trailerLabel, TextView tvName, TextView tvPlay, TextView tvPlayList, YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnTrailer = btnTrailer;
    this.castRv = castRv;
    this.heroRatingBar = heroRatingBar;
    this.includeAppBar = includeAppBar;
    this.includeFavPlaylistTrailerLayout = includeFavPlaylistTrailerLayout;
    this.actionsBinding = includeFavPlaylistTrailerLayout;
    this.includeInfo = includeInfo;
    this.infoLayout = includeInfo;
    this.includeTopDetails = includeTopDetails;
    this.ivBackdrop = ivBackdrop;
    this.ivMainBack = ivMainBack;
    this.ivPoster = ivPoster;
    this.layoutNoInfo = layoutNoInfo;
    this.layoutTrailer = layoutTrailer;
    this.llMovieDetails = llMovieDetails;
    this.plotText = plotText;
    this.progressBarRelatedVideos = progressBarRelatedVideos;
    this.recyclerView = recyclerView;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.trailerLabel = trailerLabel;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvPlayList = tvPlayList;
    this.youtubePlayerView = youtubePlayerView;
    this.youTubePlayerView = youtubePlayerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMovieDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView itself when asked. A null parent is accepted
   * only when attachToParent is false.
   */
  public static ActivityMovieDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMovieDetailBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call. id is
    // reassigned before every lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.btnTrailer;
      TextView btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.castRv;
      RecyclerView castRv = ViewBindings.findChildViewById(rootView, id);
      if (castRv == null) {
        break missingId;
      }

      id = R.id.heroRatingBar;
      RatingBar heroRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (heroRatingBar == null) {
        break missingId;
      }

      id = R.id.includeAppBar;
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // The include's view is found first and then wrapped. ToolbarBinding.bind runs before the
      // later lookups here, so anything it throws happens before those ids are checked.
      ToolbarBinding binding_includeAppBar = ToolbarBinding.bind(includeAppBar);

      id = R.id.includeFavPlaylistTrailerLayout;
      View includeFavPlaylistTrailerLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeFavPlaylistTrailerLayout == null) {
        break missingId;
      }
      // Only the ItemActionsBinding is kept; the raw include view is not passed to the
      // constructor.
      ItemActionsBinding binding_includeFavPlaylistTrailerLayout = ItemActionsBinding.bind(includeFavPlaylistTrailerLayout);

      id = R.id.includeInfo;
      View includeInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeInfo == null) {
        break missingId;
      }
      DescriptionBinding binding_includeInfo = DescriptionBinding.bind(includeInfo);

      id = R.id.includeTopDetails;
      View includeTopDetails = ViewBindings.findChildViewById(rootView, id);
      if (includeTopDetails == null) {
        break missingId;
      }
      // MovieTopDetailsBinding.bind receives the include's root view and resolves that layout's
      // own children.
      MovieTopDetailsBinding binding_includeTopDetails = MovieTopDetailsBinding.bind(includeTopDetails);

      id = R.id.ivBackdrop;
      ImageView ivBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdrop == null) {
        break missingId;
      }

      id = R.id.ivMainBack;
      ImageView ivMainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBack == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.layoutNoInfo;
      LinearLayout layoutNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInfo == null) {
        break missingId;
      }

      id = R.id.layoutTrailer;
      LinearLayout layoutTrailer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrailer == null) {
        break missingId;
      }

      id = R.id.llMovieDetails;
      LinearLayout llMovieDetails = ViewBindings.findChildViewById(rootView, id);
      if (llMovieDetails == null) {
        break missingId;
      }

      id = R.id.plotText;
      TextView plotText = ViewBindings.findChildViewById(rootView, id);
      if (plotText == null) {
        break missingId;
      }

      id = R.id.progressBarRelatedVideos;
      ProgressBar progressBarRelatedVideos = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRelatedVideos == null) {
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

      id = R.id.trailerLabel;
      TextView trailerLabel = ViewBindings.findChildViewById(rootView, id);
      if (trailerLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvPlayList;
      TextView tvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayList == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      // The generic findChildViewById infers YouTubePlayerView from the assignment. If the view
      // with this id has another class, a ClassCastException is raised here rather than a null.
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The four nested bindings stand in for
      // their include views in the argument list.
      return new ActivityMovieDetailBinding((RelativeLayout) rootView, btnTrailer, castRv, heroRatingBar, binding_includeAppBar, binding_includeFavPlaylistTrailerLayout, binding_includeInfo, binding_includeTopDetails, ivBackdrop, ivMainBack, ivPoster, layoutNoInfo, layoutTrailer, llMovieDetails, plotText, progressBarRelatedVideos, recyclerView, rlAds, rlAds2, trailerLabel, tvName, tvPlay, tvPlayList, youtubePlayerView);
    }
    // The message carries the resource name of the first missing id in lookup order; ids after it
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
