/*
 * Turns the series detail layout into an ActivitySeriesDetailBinding by inflating it once and then
 * looking up each child view by ID. Lookups on the root cover the page itself. Lookups on the
 * included info layout are confined to that subtree and feed a nested DescriptionBinding, while
 * the trailer and progress includes become their own nested bindings. Views the binding requires
 * are null-checked and stop inflation with a NullPointerException; optional views pass through as
 * null. The object is itself the inflater function, so callers can pass it wherever a
 * (LayoutInflater) -> ActivitySeriesDetailBinding is expected.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.ActivitySeriesDetailBinding
import app.binding.DescriptionBinding
import app.binding.ItemActionsBinding
import app.binding.SplitRowBinding
import com.altvmobile.xtream.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import androidx.viewbinding.ViewBindings

/**
 * Inflates the series detail layout and binds its views.
 * A required view missing from the layout raises a NullPointerException naming its ID.
 */
object BindingInflater : (LayoutInflater) -> ActivitySeriesDetailBinding {
  /**
   * Checks run in source order and the first missing required view ends the call. For example, if
   * both tvCast and tvGenre are absent, the message names tvCast only. Nothing is cached between
   * calls, so each invocation inflates a fresh view tree.
   */
  override fun invoke(inflater: LayoutInflater): ActivitySeriesDetailBinding {
    // Inflating with no parent and attachToRoot false returns the layout's root unattached, and
    // the root's layout_* attributes are not applied here. Whoever receives the binding must place
    // the root, for example through setContentView.
    val view = inflater.inflate(R.layout.activity_series_detail, null, false)
    val adGroupId = R.id.adGroup
    // findChildViewById searches the descendants of view and returns null when no view carries the
    // ID. The nullable cast lets an absent view through as null, but it throws ClassCastException
    // if a view with this ID exists with another type.
    val adGroup = ViewBindings.findChildViewById(view, adGroupId) as ConstraintLayout?
    val castRecyclerViewId = R.id.castRecyclerView
    // castRecyclerView is not null-checked, so it reaches the binding as null when the layout
    // lacks it.
    val castRecyclerView = ViewBindings.findChildViewById(view, castRecyclerViewId) as RecyclerView?
    val trailerLayoutId = R.id.includeFavPlaylistTrailerLayout
    // The include is fetched as a plain View, so any view type carrying this ID passes the null
    // check below.
    val trailerLayout = ViewBindings.findChildViewById<View>(view, trailerLayoutId)
    // getResourceName turns the integer ID into its package:type/name form, so the exception
    // message names the missing view instead of showing a raw number.
    if (trailerLayout == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(trailerLayoutId))
    // The included trailer layout goes to ItemActionsBinding's own bind, so whatever checks that
    // binding makes apply on top of the null check above.
    val binding = ItemActionsBinding.bind(trailerLayout)
    val infoLayoutId = R.id.includeInfoLayout
    // Every lookup from here to the DescriptionBinding constructor searches inside infoLayout
    // rather than the root. These IDs therefore only need to be unique within that included
    // subtree.
    val infoLayout = ViewBindings.findChildViewById<View>(view, infoLayoutId)
    if (infoLayout == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(infoLayoutId))
    val infoInnerViewId = R.id.infoInnerView
    // infoInnerView must exist but is not kept. The check only makes inflation fail early when the
    // include lacks it.
    if (ViewBindings.findChildViewById(infoLayout, infoInnerViewId) as LinearLayout? == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(infoInnerViewId))
    val ivFavouriteHeartId = R.id.ivFavouriteHeart
    val ivFavouriteHeart = ViewBindings.findChildViewById(infoLayout, ivFavouriteHeartId) as ImageView?
    val layoutCastId = R.id.layoutCast
    val layoutCast = ViewBindings.findChildViewById(infoLayout, layoutCastId) as LinearLayout?
    if (layoutCast == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(layoutCastId))
    val layoutDescriptionId = R.id.layoutDescription
    val layoutDescription = ViewBindings.findChildViewById<View>(infoLayout, layoutDescriptionId)
    if (layoutDescription == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(layoutDescriptionId))
    val layoutDirectorId = R.id.layoutDirector
    val layoutDirector = ViewBindings.findChildViewById(infoLayout, layoutDirectorId) as LinearLayout?
    if (layoutDirector == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(layoutDirectorId))
    val layoutDurationId = R.id.layoutDuration
    val layoutDuration = ViewBindings.findChildViewById(infoLayout, layoutDurationId) as LinearLayout?
    if (layoutDuration == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(layoutDurationId))
    val layoutGenreId = R.id.layoutGenre
    val layoutGenre = ViewBindings.findChildViewById(infoLayout, layoutGenreId) as LinearLayout?
    if (layoutGenre == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(layoutGenreId))
    val layoutRatingId = R.id.layoutRating
    val layoutRating = ViewBindings.findChildViewById(infoLayout, layoutRatingId) as LinearLayout?
    if (layoutRating == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(layoutRatingId))
    val layoutReleaseDateId = R.id.layoutReleaseDate
    val layoutReleaseDate = ViewBindings.findChildViewById(infoLayout, layoutReleaseDateId) as LinearLayout?
    if (layoutReleaseDate == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(layoutReleaseDateId))
    // The include root must be a RelativeLayout, or this unchecked cast throws ClassCastException.
    // Because the cast runs after the child checks above it, a missing child among those is
    // reported before a wrong root type.
    val infoRoot = infoLayout as RelativeLayout
    val plotTextId = R.id.plotText
    val plotText = ViewBindings.findChildViewById(infoLayout, plotTextId) as TextView?
    val progressBarDetailsLoadingId = R.id.progressBarDetailsLoading
    if (ViewBindings.findChildViewById(infoLayout, progressBarDetailsLoadingId) as ProgressBar? == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(progressBarDetailsLoadingId))
    val ratingBarId = R.id.ratingBar
    val ratingBar = ViewBindings.findChildViewById(infoLayout, ratingBarId) as RatingBar?
    if (ratingBar == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(ratingBarId))
    val tvCastId = R.id.tvCast
    val tvCast = ViewBindings.findChildViewById(infoLayout, tvCastId) as TextView?
    if (tvCast == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(tvCastId))
    val tvDescriptionId = R.id.tvDescription
    val tvDescription = ViewBindings.findChildViewById(infoLayout, tvDescriptionId) as TextView?
    if (tvDescription == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(tvDescriptionId))
    val tvDirectorId = R.id.tvDirector
    val tvDirector = ViewBindings.findChildViewById(infoLayout, tvDirectorId) as TextView?
    if (tvDirector == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(tvDirectorId))
    val tvDurationId = R.id.tvDuration
    val tvDuration = ViewBindings.findChildViewById(infoLayout, tvDurationId) as TextView?
    if (tvDuration == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(tvDurationId))
    val tvGenreId = R.id.tvGenre
    val tvGenre = ViewBindings.findChildViewById(infoLayout, tvGenreId) as TextView?
    if (tvGenre == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(tvGenreId))
    val tvNoDetailFoundId = R.id.tv_no_Detail_found
    if (ViewBindings.findChildViewById(infoLayout, tvNoDetailFoundId) as TextView? == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(tvNoDetailFoundId))
    val tvPlotReadMoreId = R.id.tvPlotReadMore
    val tvPlotReadMore = ViewBindings.findChildViewById(infoLayout, tvPlotReadMoreId) as TextView?
    val tvReleaseDateId = R.id.tvReleaseDate
    val tvReleaseDate = ViewBindings.findChildViewById(infoLayout, tvReleaseDateId) as TextView?
    if (tvReleaseDate == null) throw java.lang.NullPointerException("Missing required view with ID: " + infoLayout.getResources().getResourceName(tvReleaseDateId))
    // Arguments are positional, so their order must match DescriptionBinding's parameters: the
    // RelativeLayout root, then the seven layout containers, then the RatingBar, then the six
    // TextViews.
    val infoBinding = DescriptionBinding(infoRoot, layoutCast, layoutDescription, layoutDirector, layoutDuration, layoutGenre, layoutRating, layoutReleaseDate, ratingBar, tvCast, tvDescription, tvDirector, tvDuration, tvGenre, tvReleaseDate)
    val progressLayoutId = R.id.includeProgressBar
    val progressLayout = ViewBindings.findChildViewById<View>(view, progressLayoutId)
    if (progressLayout == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(progressLayoutId))
    // The progress include's root must itself be a LinearLayout, or the cast throws
    // ClassCastException.
    val baseLinearLayout = progressLayout as LinearLayout
    // The same LinearLayout instance fills both constructor slots of SplitRowBinding.
    val progressBinding = SplitRowBinding(baseLinearLayout, baseLinearLayout)
    val indicatorId = R.id.indicator
    // The pager indicator and the ViewPager near the end are each required, so inflation fails if
    // either one is missing.
    val indicator = ViewBindings.findChildViewById(view, indicatorId) as ScrollingPagerIndicator?
    if (indicator == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(indicatorId))
    val ivDownId = R.id.ivDown
    val ivDown = ViewBindings.findChildViewById(view, ivDownId) as ImageView?
    if (ivDown == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ivDownId))
    val ivMainBackId = R.id.ivMainBack
    val ivMainBack = ViewBindings.findChildViewById(view, ivMainBackId) as ImageView?
    if (ivMainBack == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ivMainBackId))
    val ivPlayId = R.id.ivPlay
    val ivPlay = ViewBindings.findChildViewById(view, ivPlayId) as ImageView?
    if (ivPlay == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ivPlayId))
    val ivSortId = R.id.ivSort
    val ivSort = ViewBindings.findChildViewById(view, ivSortId) as ImageView?
    if (ivSort == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ivSortId))
    val ivTypeId = R.id.ivType
    // ivType is optional, unlike the four ImageViews checked above it.
    val ivType = ViewBindings.findChildViewById(view, ivTypeId) as ImageView?
    val layoutBackDropId = R.id.layoutBackDrop
    val layoutBackDrop = ViewBindings.findChildViewById(view, layoutBackDropId) as RelativeLayout?
    val llDetailsId = R.id.ll_details
    val ll_details = ViewBindings.findChildViewById(view, llDetailsId) as LinearLayout?
    val llOtherDataId = R.id.ll_other_data
    // ll_other_data is checked for presence only and not kept. This matches infoInnerView,
    // progressBarDetailsLoading and tv_no_Detail_found inside the info include.
    if (ViewBindings.findChildViewById<View>(view, llOtherDataId) == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(llOtherDataId))
    val llSeasonFocusId = R.id.llSeasonFocus
    val llSeasonFocus = ViewBindings.findChildViewById(view, llSeasonFocusId) as LinearLayout?
    if (llSeasonFocus == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(llSeasonFocusId))
    val nestedOtherDataId = R.id.nested_other_data
    val nested_other_data = ViewBindings.findChildViewById(view, nestedOtherDataId) as NestedScrollView?
    val progressBarViewId = R.id.progressBarView
    val progressBarView = ViewBindings.findChildViewById(view, progressBarViewId) as LinearLayout?
    val recyclerViewId = R.id.recyclerView
    // Unlike castRecyclerView, this list is required.
    val recyclerView = ViewBindings.findChildViewById(view, recyclerViewId) as RecyclerView?
    if (recyclerView == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(recyclerViewId))
    // rlAds, rlAds2, rlShadow and rlSideShadow are not checked, so each reaches the binding as
    // null when the layout omits it.
    val rlAdsId = R.id.rlAds
    val rlAds = ViewBindings.findChildViewById(view, rlAdsId) as RelativeLayout?
    val rlAds2Id = R.id.rlAds2
    val rlAds2 = ViewBindings.findChildViewById(view, rlAds2Id) as RelativeLayout?
    val rlShadowId = R.id.rlShadow
    val rlShadow = ViewBindings.findChildViewById(view, rlShadowId) as RelativeLayout?
    val rlShadow2Id = R.id.rlShadow
    val rlShadow2 = ViewBindings.findChildViewById(view, rlShadow2Id) as RelativeLayout?
    val rlSideShadowId = R.id.rlSideShadow
    val rlSideShadow = ViewBindings.findChildViewById(view, rlSideShadowId) as RelativeLayout?
    val scrollViewId = R.id.scrollView
    // scrollView is optional and typed as the platform ScrollView, while NestedScrollView is
    // looked up separately by its own ID.
    val scrollView = ViewBindings.findChildViewById(view, scrollViewId) as ScrollView?
    val seasonTitleViewId = R.id.seasonTitleView
    // seasonTitleView is required but typed only as View, so any view type with this ID satisfies
    // the check.
    val seasonTitleView = ViewBindings.findChildViewById<View>(view, seasonTitleViewId)
    if (seasonTitleView == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(seasonTitleViewId))
    val tvCurrentEpisodeNameId = R.id.tvCurrentEpisodeName
    val tvCurrentEpisodeName = ViewBindings.findChildViewById(view, tvCurrentEpisodeNameId) as TextView?
    if (tvCurrentEpisodeName == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(tvCurrentEpisodeNameId))
    val tvEpisodeId = R.id.tv_episode
    val tv_episode = ViewBindings.findChildViewById(view, tvEpisodeId) as TextView?
    val tvNoDataFoundId = R.id.tvNoDataFound
    val tvNoDataFound = ViewBindings.findChildViewById(view, tvNoDataFoundId) as TextView?
    if (tvNoDataFound == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(tvNoDataFoundId))
    val tvSeasonTitleId = R.id.tvSeasonTitle
    val tvSeasonTitle = ViewBindings.findChildViewById(view, tvSeasonTitleId) as TextView?
    if (tvSeasonTitle == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(tvSeasonTitleId))
    val tvSeriesNameId = R.id.tvSeriesName
    val tvSeriesName = ViewBindings.findChildViewById(view, tvSeriesNameId) as TextView?
    if (tvSeriesName == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(tvSeriesNameId))
    val tvSessionId = R.id.tv_session
    val tv_session = ViewBindings.findChildViewById(view, tvSessionId) as TextView?
    val tvYoutubeTrailerId = R.id.tv_youtube_trailer
    val tv_youtube_trailer = ViewBindings.findChildViewById(view, tvYoutubeTrailerId) as TextView?
    val viewPagerId = R.id.viewPager
    val viewPager = ViewBindings.findChildViewById(view, viewPagerId) as ViewPager?
    if (viewPager == null) throw java.lang.NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewPagerId))
    val youtubePlayerViewId = R.id.youtubePlayerView
    // The YouTube player view is optional, so the binding receives null for it when absent. The
    // root is then cast to RelativeLayout and combined with the three nested bindings and the
    // looked-up views in the constructor's positional order.
    val youtubePlayerView = ViewBindings.findChildViewById(view, youtubePlayerViewId) as YouTubePlayerView?
    return ActivitySeriesDetailBinding(view as RelativeLayout, castRecyclerView, binding, infoBinding, progressBinding, indicator, ivDown, ivMainBack, ivPlay, ivSort, ivType, layoutBackDrop, llSeasonFocus, recyclerView, rlAds, rlAds2, rlShadow, rlSideShadow, scrollView, seasonTitleView, tvCurrentEpisodeName, tvNoDataFound, tvSeasonTitle, tvSeriesName, viewPager, youtubePlayerView)
  }
}
