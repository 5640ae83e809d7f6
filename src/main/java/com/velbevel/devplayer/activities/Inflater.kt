/*
 * Builds the dashboard view binding by hand from the content_new_dashboard layout. It inflates the
 * layout detached, then resolves child views by ID in three groups: views under the outer root,
 * views inside the included app bar, and views inside the included bottom bar. The two bar groups
 * are packed into DashboardAppBarBinding and DashboardBottomBarBinding first, and those are nested
 * into the returned ContentDashboardBinding. A lookup that returns null is either kept as a
 * nullable value or, for a required ID, aborts inflation with an exception naming the missing
 * resource.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.mediarouter.app.MediaRouteButton
import com.altvmobile.xtream.R
import app.binding.ContentDashboardBinding
import app.binding.DashboardAppBarBinding
import app.binding.DashboardBottomBarBinding
import androidx.viewbinding.ViewBindings

/**
 * Implementing Function1 lets this object be passed wherever a (LayoutInflater) ->
 * ContentDashboardBinding factory is expected, the same way ActivityClearBinding::inflate is
 * passed to its base class in ClearActivity.
 */
object Inflater : Function1<LayoutInflater, ContentDashboardBinding> {
    override fun invoke(inflater: LayoutInflater): ContentDashboardBinding {
        // Inflated with no parent and attachToRoot false, so the returned view is not attached to
        // anything yet.
        val view = inflater.inflate(R.layout.content_new_dashboard, null as android.view.ViewGroup?, false)
        // Lookups without an elvis check are optional: when the ID is absent, inflation goes on
        // and the value is null.
        val castMiniController = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.castCustomMiniController)
        // missingId is reassigned right before every required lookup so the exception names the ID
        // that actually failed; moving a lookup without updating it would report the wrong view.
        var missingId : Int = R.id.container
        // findChildViewById searches only below the given root. The elvis branch always throws
        // inside let, so the return never completes and only satisfies the expression's type. The
        // message carries the full resource name of the ID rather than its integer value.
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container) ?: return view.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        // The drawer is optional and is handed to the outer binding as it is, so a layout without
        // it still inflates.
        val drawer = ViewBindings.findChildViewById<DrawerLayout>(view, R.id.drawer)
        missingId = R.id.includeAppBar
        // Looked up as a plain View and cast afterwards, since its concrete type is whatever the
        // included layout's root is.
        val includeAppBar = ViewBindings.findChildViewById<View>(view, R.id.includeAppBar) ?: return view.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        // If the included layout's root is not a ConstraintLayout, inflation fails here with
        // ClassCastException instead of the missing-view exception. This same object fills the
        // first two arguments of DashboardAppBarBinding.
        val appBarRoot = includeAppBar as ConstraintLayout
        val ivCast = ViewBindings.findChildViewById<ImageView>(includeAppBar, R.id.ivCast)
        missingId = R.id.ivMenu
        // App bar lookups search only inside includeAppBar and use its resources for the message,
        // so views with these IDs elsewhere in the dashboard are never matched.
        val ivMenu = ViewBindings.findChildViewById<ImageView>(includeAppBar, R.id.ivMenu) ?: return includeAppBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        val ivRefresh = ViewBindings.findChildViewById<ImageView>(includeAppBar, R.id.ivRefresh)
        missingId = R.id.ivSearch
        val ivSearch = ViewBindings.findChildViewById<ImageView>(includeAppBar, R.id.ivSearch) ?: return includeAppBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ivSort
        val ivSort = ViewBindings.findChildViewById<ImageView>(includeAppBar, R.id.ivSort) ?: return includeAppBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ivVpn
        val ivVpn = ViewBindings.findChildViewById<ImageView>(includeAppBar, R.id.ivVpn) ?: return includeAppBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        val mediaRouteButton = ViewBindings.findChildViewById<MediaRouteButton>(includeAppBar, R.id.media_route_button)
        val rlStatusBar = ViewBindings.findChildViewById<RelativeLayout>(includeAppBar, R.id.rlStatusBar)
        missingId = R.id.searchSortGroup
        val searchSortGroup = ViewBindings.findChildViewById<Group>(includeAppBar, R.id.searchSortGroup) ?: return includeAppBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvDate
        val tvDate = ViewBindings.findChildViewById<TextView>(includeAppBar, R.id.tvDate) ?: return includeAppBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvTime
        val tvTime = ViewBindings.findChildViewById<TextView>(includeAppBar, R.id.tvTime) ?: return includeAppBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvTitle
        val tvTitle = ViewBindings.findChildViewById<TextView>(includeAppBar, R.id.tvTitle) ?: return includeAppBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        // Arguments must follow the constructor's parameter order; several share a type, such as
        // the ImageViews, so a swap would still compile but bind the wrong view.
        val appBar = DashboardAppBarBinding(
            appBarRoot,
            appBarRoot,
            ivCast,
            ivMenu,
            ivRefresh,
            ivSearch,
            ivSort,
            ivVpn,
            searchSortGroup,
            tvDate,
            tvTime,
            tvTitle,
        )
        missingId = R.id.includedBottomBar
        // Bottom bar lookups follow the same pattern, scoped to includedBottomBar; every one
        // except appLogo is required.
        val includedBottomBar = ViewBindings.findChildViewById<View>(view, R.id.includedBottomBar) ?: return view.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        val appLogo = ViewBindings.findChildViewById<ImageView>(includedBottomBar, R.id.appLogo)
        missingId = R.id.homeView
        // Required lookups run in code order, so when several IDs are missing, only the first one
        // reached is reported.
        val homeView = ViewBindings.findChildViewById<LinearLayout>(includedBottomBar, R.id.homeView) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ivDot
        val ivDot = ViewBindings.findChildViewById<ImageView>(includedBottomBar, R.id.ivDot) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ivHome
        val ivHome = ViewBindings.findChildViewById<ImageView>(includedBottomBar, R.id.ivHome) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ivLive
        val ivLive = ViewBindings.findChildViewById<ImageView>(includedBottomBar, R.id.ivLive) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ivMore
        val ivMore = ViewBindings.findChildViewById<ImageView>(includedBottomBar, R.id.ivMore) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ivMovie
        val ivMovie = ViewBindings.findChildViewById<ImageView>(includedBottomBar, R.id.ivMovie) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ivSeries
        val ivSeries = ViewBindings.findChildViewById<ImageView>(includedBottomBar, R.id.ivSeries) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.liveView
        val liveView = ViewBindings.findChildViewById<LinearLayout>(includedBottomBar, R.id.liveView) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.ll_bottom_navigation
        val llBottomNavigation = ViewBindings.findChildViewById<View>(includedBottomBar, R.id.ll_bottom_navigation) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.moreView
        val moreView = ViewBindings.findChildViewById<LinearLayout>(includedBottomBar, R.id.moreView) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.movieView
        val movieView = ViewBindings.findChildViewById<LinearLayout>(includedBottomBar, R.id.movieView) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.playlistView
        val playlistView = ViewBindings.findChildViewById<LinearLayout>(includedBottomBar, R.id.playlistView) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.seriesView
        val seriesView = ViewBindings.findChildViewById<LinearLayout>(includedBottomBar, R.id.seriesView) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvHome
        val tvHome = ViewBindings.findChildViewById<TextView>(includedBottomBar, R.id.tvHome) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvLive
        val tvLive = ViewBindings.findChildViewById<TextView>(includedBottomBar, R.id.tvLive) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvMore
        val tvMore = ViewBindings.findChildViewById<TextView>(includedBottomBar, R.id.tvMore) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvMovie
        val tvMovie = ViewBindings.findChildViewById<TextView>(includedBottomBar, R.id.tvMovie) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvPlaylist
        val tvPlaylist = ViewBindings.findChildViewById<TextView>(includedBottomBar, R.id.tvPlaylist) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        missingId = R.id.tvSeries
        val tvSeries = ViewBindings.findChildViewById<TextView>(includedBottomBar, R.id.tvSeries) ?: return includedBottomBar.getResources().getResourceName(missingId).let {
            throw NullPointerException("Missing required view with ID: ${it}")
        }
        // The bottom bar root is cast to CardView, which fails with ClassCastException for any
        // other root type. The 18 views after it must keep the constructor's parameter order.
        val bottomBar = DashboardBottomBarBinding(
            includedBottomBar as CardView,
            homeView,
            ivDot,
            ivHome,
            ivLive,
            ivMore,
            ivMovie,
            ivSeries,
            liveView,
            moreView,
            movieView,
            playlistView,
            seriesView,
            tvHome,
            tvLive,
            tvMore,
            tvMovie,
            tvPlaylist,
            tvSeries,
        )
        // Both are optional and resolved against the outer root, not either included bar.
        val llDrawer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llDrawer)
        val miniControlLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.miniControlLayout)
        // The outer root is cast to RelativeLayout, so content_new_dashboard needs a
        // RelativeLayout root. The nested bar bindings are passed as already built objects, so the
        // outer binding holds the same view instances resolved above.
        return ContentDashboardBinding(
            view as android.widget.RelativeLayout,
            drawer,
            appBar,
            bottomBar,
            llDrawer,
        )
    }
}
