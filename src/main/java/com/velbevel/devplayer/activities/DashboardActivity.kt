/*
 * Runs the main dashboard screen: a bottom tab bar swaps the fragment shown in the main container,
 * the app bar header is restyled to match, an optional drawer menu is attached, and Google Cast is
 * wired up on non-tablets. The shared value selectedLeftPageItem (0 home, 1 movies, 2 series, 3
 * live, 4 menu) drives most of it: the show methods set it, then updateTitle, onBackPressed,
 * onResume focus and refreshSelectedTab all read it back. setupViews checks the stored
 * credentials, sets up Cast, opens the selected tab and starts an account refresh. Cast session
 * listening is added in onStart and onResume and removed in onStop and onPause.
 */
package com.velbevel.devplayer.activities

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.mediarouter.app.MediaRouteButton
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.LogViewModel
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import app.database.AppPreferences
import app.database.RecentWatchDatabase
import app.database.UserPreferences
import app.binding.CategoryFragmentBinding
import app.binding.ContentDashboardBinding
import app.util.gone
import app.util.observeChanges
import app.util.setOnSingleClickListener
import app.util.visible
import app.category.CategoryFragment
import app.category.CategoryRowsFragment
import app.category.DashboardMenuFragment
import app.category.StreamCatFragment
import app.category.StreamFragment
import app.category.ViewBindingFragment
import kotlinx.coroutines.launch
import app.ui.DashboardActivityBase
import app.ui.DashboardClickListener
import app.ui.DashboardDrawerClickListener
import app.ui.DashboardSettingsClickListener
import app.ui.DashboardViewModeClickListener
import app.ui.DashboardVpnClickListener
import app.ui.DelegatingCallback
import app.util.CastStatusChecker
import app.util.StreamUtils
import app.util.DialogHelper
import app.epg.DialogHelper as AdHelper
import app.util.LocaleHelper.applyLocale
import app.util.clearCache
import app.util.AppUtils.getAccentColor
import app.util.DateUtils.getCurrentDate
import app.util.DateUtils.getCurrentTime
import app.util.getHeaderColor
import app.util.UiUtils.isAnimationsEnabled
import app.util.isLandscape
import app.util.isM3uLogin
import app.util.isTablet
import app.util.logout
import app.util.selectedLeftPageItem
import app.viewmodel.jobs.RefreshAccountInfoJob

/**
 * Screen host built on DashboardActivityBase, which supplies the view binding inflated from
 * ContentDashboardBinding and calls setupViews, setupListeners and setupObservers.
 */
class DashboardActivity :
    DashboardActivityBase<ContentDashboardBinding>(ContentDashboardBinding::inflate) {

    /**
     * Set only on non-tablets in setupViews, so on tablets it stays null.
     */
    var mediaRouteButton: MediaRouteButton? = null
    /**
     * Read by showLive when live auto-play is on; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recentWatchDataBase: RecentWatchDatabase
    lateinit var adHelper: AdHelper

    /**
     * castContext stays null on tablets, or when CastContext.getSharedInstance throws in
     * setupViews, so every Cast call below goes through a safe call.
     */
    var castContext: CastContext? = null
    var castStateListener: CastStateListener? = null
    /**
     * The session this screen tracks, set and cleared by sessionListener and filled in from the
     * current session in onResume when empty.
     */
    var castSession: CastSession? = null
    /**
     * A single listener instance, so the object removed in onPause and onStop is the same one
     * added in onStart and onResume.
     */
    val sessionListener = CastSessionListener()
    val viewModel: LogViewModel by ViewModelLazy(
        LogViewModel::class,
        StoreProvider(this),
        DefaultFactory(this),
        CreationExtras(this)
    )

    /**
     * The fragment most recently put in the main container by the show methods; the search button
     * checks its type to choose between in-place search and a new search screen.
     */
    var currentFragment: ViewBindingFragment<*>? = null
    /**
     * Registered as a field initializer, which keeps to the rule that activity result launchers
     * must be registered before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DelegatingCallback(this)
    )
    /**
     * Duration in milliseconds of one half of a tab icon bounce; with repeatCount 1 and REVERSE,
     * the grow and shrink together take 600 ms.
     */
    val animDuration = 300
    companion object {
        const val defaultFlag = 0
    }

    override fun setupViews() {
        // Fullscreen is requested first, before any content or fragment is shown.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setTransparentBars()

        // Log out when username, password or URL is missing
        val username = UserPreferences.prefs?.getString("username", "") ?: ""
        val password = UserPreferences.prefs?.getString("password", "") ?: ""
        val baseUrl = UserPreferences.prefs?.getString("url", "") ?: ""

        if (username.isEmpty() || password.isEmpty() || baseUrl.isEmpty()) {
            logout(this)
        }

        binding.appBar.logoImage?.visible()

        // Cast setup is skipped on tablets, and any exception from it is logged, leaving whatever
        // fields were set before the failure.
        if (!isTablet(this)) {
            try {
                castContext = CastContext.getSharedInstance(this)
                mediaRouteButton = findViewById(R.id.media_route_button)
                mediaRouteButton?.visible()
                mediaRouteButton?.let {
                    CastButtonFactory.setUpMediaRouteButton(applicationContext, it)
                }
                // The listener is only built here; it is attached to castContext in onResume and
                // detached in onPause.
                castStateListener = CastStateListener(0, this)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("df", "$e")
            }
        }

        // Show the selected tab
        refreshSelectedTab()

        // Drawer menu on phones and on large screens
        if ((!isTablet(this) || (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) &&
            binding.drawerContainer != null
        ) {
            val drawerFragment = DashboardMenuFragment()
            supportFragmentManager.commit {
                replace(R.id.llDrawer, drawerFragment)
            }
        }

        // Refresh account info for non-M3U logins
        if (!isM3uLogin()) {
            // The observer is registered before the job is launched, so it is already in place
            // when the refresh result arrives; M3U logins skip both.
            viewModel.refreshListener.observeChanges(this, TimestampObserver(this))
            viewModel.viewModelScope.launch(block = RefreshAccountInfoJob(viewModel, false))
        }
    }

    /**
     * Sets the clock and date, then restyles the header for the current tab; the last argument
     * passed to setHeaderLabel is the stored content view, and a value of 2 forces the header
     * visible whatever visibility is passed with it.
     */
    fun updateTitle() {
        binding.appBar.apply {
            tvTime.text = getCurrentTime()
            tvDate.text = getCurrentDate()

            when (selectedLeftPageItem) {
                1 -> {
                    // Example: with movieDashboardContentView missing, the fallback 2 is passed
                    // and the header is shown; with 3 stored, the VISIBLE argument is used, which
                    // shows it too.
                    setHeaderLabel(getString(R.string.movies), View.VISIBLE, View.VISIBLE, getHeaderColor(this@DashboardActivity), AppPreferences.prefs?.getInt("movieDashboardContentView", 2) ?: 2)
                }

                2 -> {
                    setHeaderLabel(getString(R.string.series), View.VISIBLE, View.VISIBLE, getHeaderColor(this@DashboardActivity), AppPreferences.prefs?.getInt("seriesDashboardContentView", 2) ?: 2)
                }

                3 -> {
                    setHeaderLabel(getString(R.string.live), View.VISIBLE, View.VISIBLE, getHeaderColor(this@DashboardActivity), AppPreferences.prefs?.getInt("liveDashboardView", 2) ?: 2)
                }

                4 -> {
                    // Passing null as the color leaves the header background from the previous
                    // tab, and gridListOption 0 lets the GONE visibility take effect.
                    setHeaderLabel("", View.GONE, View.GONE, null, 0)
                }

                5 -> {
                    val title = getString(R.string.playlist)
                    setHeaderLabel(title, View.VISIBLE, View.VISIBLE, getHeaderColor(this@DashboardActivity), 0)
                }

                else -> {
                    // On tablets or in landscape the home title is left empty; the back arrow is
                    // hidden and the header is made transparent.
                    val title = if (isTablet(this@DashboardActivity) || isLandscape(this@DashboardActivity)) "" else getString(R.string.home)

                    setHeaderLabel(title, View.GONE, View.VISIBLE, ContextCompat.getColor(this@DashboardActivity, R.color.transparent), 0)
                }
            }
        }
    }


    /**
     * The MENU key moves focus to the home tab and is then routed straight to onKeyDown or onKeyUp
     * by its action, skipping the default dispatch; every other key takes the normal path.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.bottomBar.apply {
                homeTab.requestFocus()
                homeTab.requestFocusFromTouch()
            }
            return if (event.action == KeyEvent.ACTION_DOWN) onKeyDown(keyCode, event)
            else onKeyUp(keyCode, event)
        }
        return super.dispatchKeyEvent(event)
    }


    override fun setupListeners() {
        binding.apply {
            appBar.apply {
                // Which action each button runs is decided by the listener class together with the
                // index passed; the same classes are used again with index 1 for the bottom tabs.
                ivBack?.setOnClickListener(DashboardClickListener(this@DashboardActivity,0))
                val username = UserPreferences.prefs?.getString("username", "") ?: ""

                // A second credential check: only the username is tested here, while setupViews
                // also tests the password and URL.
                if (username.isEmpty()) {
                    logout(this@DashboardActivity)
                }
                ivSearch.setOnSingleClickListener {
                    val currentFragment = currentFragment
                    // The !! casts throw if the category fragment has no binding, for example
                    // after its view was destroyed.
                    if (currentFragment is CategoryFragment) {
                        (currentFragment.binding!! as CategoryFragmentBinding).searchAppbar.gone(false)
                        (currentFragment.binding!! as CategoryFragmentBinding).searchText.requestFocus()
                    } else {
                        // Builds a pseudo-category named All with id "-1" so the search screen
                        // searches every category of the current type.
                        val categoryModel = CategoryModel()
                        categoryModel.categoryName = getString(R.string.all)
                        categoryModel.categoryId = "-1"
                        // This sets the action on the dashboard's own launch intent; the new
                        // intent declared below shadows the name from then on.
                        intent.action = "action_search"
                        // The type follows the current tab: 2 gives series, 3 gives live, and
                        // home, movies and the menu tab all fall back to movie.
                        categoryModel.categoryType = when (selectedLeftPageItem) {
                            2 -> "series"
                            3 -> "live"
                            else -> "movie"
                        }
                        val intent = Intent(this@DashboardActivity, StreamFragmentActivity::class.java)
                        val fragment = Bundle()
                        fragment.putBoolean("action_search", true)
                        fragment.putString("type", categoryModel.categoryType)
                        fragment.putParcelable("model", categoryModel)
                        intent.putExtra("type", categoryModel.categoryType)
                        intent.putExtra("model", categoryModel)
                        // putExtras merges the bundle into the extras, so type and model are
                        // written twice with the same values and action_search is added.
                        intent.putExtras(fragment)
                        startActivity(intent)
                    }
                }
                drawerButton.setOnClickListener(DashboardDrawerClickListener(this@DashboardActivity,0))
                ivSettings.setOnClickListener(DashboardSettingsClickListener(this@DashboardActivity,0))
                ivVpn.setOnClickListener(DashboardVpnClickListener(this@DashboardActivity,0))
            }

            bottomBar.apply {
                // As in the app bar, the listener class plus the index decide the action, so the
                // class name alone does not tell which tab opens.
                homeTab.setOnClickListener(DashboardViewModeClickListener(this@DashboardActivity,0))
                moviesTab.setOnClickListener(DashboardClickListener(this@DashboardActivity,1))
                seriesTab.setOnClickListener(DashboardDrawerClickListener(this@DashboardActivity,1))
                liveTab.setOnClickListener(DashboardSettingsClickListener(this@DashboardActivity,1))
                menuTab.setOnClickListener(DashboardVpnClickListener(this@DashboardActivity,1))
                playlistTab.setOnClickListener(DashboardViewModeClickListener(this@DashboardActivity,1))

            }
        }
    }

    /**
     * Nothing is observed here; the account refresh observer is registered in setupViews.
     */
    override fun setupObservers() {

    }


    /**
     * Back is handled in three steps: close an open drawer, else return from a non-home tab to
     * home, and only on home show the exit dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val drawer = binding.drawerLayout
        if (drawer?.isDrawerOpen(GravityCompat.START) == true) {
            binding.drawerLayout?.closeDrawers()
            binding.drawerLayout?.clearFocus()
            // After the drawer closes, focus is put back on the home tab so D-pad navigation has a
            // visible target.
            binding.bottomBar.homeTab.apply {
                setFocusable(true)
                requestFocus()
                requestFocusFromTouch()
            }
            return
        }

        when (selectedLeftPageItem) {
            0 -> {
                DialogHelper.showExitDialog(this@DashboardActivity)
                return
            }
            else -> {
                // Setting the index before refreshSelectedTab makes it dispatch to showHome.
                selectedLeftPageItem = 0
                refreshSelectedTab()
            }
        }
    }

    /**
     * Instead of adapting in place, a fresh dashboard is started and this one finished; the new
     * instance's refreshSelectedTab reads selectedLeftPageItem again to choose the tab.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        startActivity(Intent(this, DashboardActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Missing prefs or a missing key both count as true, so the cache is cleared by default.
        if (AppPreferences.prefs?.getBoolean("isAutoClearCache", true) ?: true) {
            clearCache(this, false)
        }
    }

    /**
     * Consumes MENU key releases after moving focus to the home tab; this also runs for the up
     * events that dispatchKeyEvent forwards here.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.bottomBar.apply {
                homeTab.requestFocus()
                homeTab.requestFocusFromTouch()
            }
            true
        } else super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The locale is reapplied on pause only when the stored language is not English, with "en"
        // as the fallback.
        val language = AppPreferences.prefs?.getString("language", "en") ?: "en"
        if (!language.equals("en", ignoreCase = true)) {
            applyLocale()
        }
        try {
            // The null check lets the !! below pass; on tablets castContext is null and both
            // removals are skipped.
            if (castStateListener != null) {
                castContext?.removeCastStateListener(castStateListener!!)
            }

            // Stop listening for cast session changes
            castContext?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("df", "$e")
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is cleared before recreate so a later restart does not recreate again unless
        // something sets the flag once more.
        if (isAnimationsEnabled) {
            isAnimationsEnabled = false
            recreate()
            binding.bottomBar.apply {
                homeTab.requestFocus()
                homeTab.requestFocusFromTouch()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            binding.appBar.ivVpn.visible()
            updateLiveTvVisibility()
            applyLocale()
            // Tablet / small layout logic
            if (!isTablet(this) && !isLandscape(this)) {
                binding.appBar.drawerButton.gone()
            } else {
                if (!isLandscape(this)) {
                    binding.appBar.drawerButton.gone()
                } else {
                    binding.appBar.drawerButton.visible()
                }
                binding.bottomBar.apply {
                    when (selectedLeftPageItem) {
                        1 -> moviesTab.requestFocus()
                        2 -> seriesTab.requestFocus()
                        3 -> liveTab.requestFocus()
                        4 -> menuTab.requestFocus()
                        else -> {
                            homeTab.requestFocus()
                            homeTab.requestFocusFromTouch()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (!isTablet(this)) {
                // Re-attaches the Cast listeners removed in onPause, then picks up any session
                // already running if none is tracked, for example one started while this screen
                // was in the background.
                castStateListener?.let {castContext?.addCastStateListener(it) }
                castContext?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
                if (castSession == null) {
                    castSession =  CastContext.getSharedInstance()?.sessionManager?.currentCastSession
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        try {
            // Added before super.onStart and paired with the removal in onStop; a failure is only
            // logged.
            CastContext.getSharedInstance()?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
        } catch (e: Exception) {
            Log.e("df", "$e")
        }
        super.onStart()
    }

    override fun onStop() {
        try {
            // Removed before super.onStop, matching the order used in onStart.
            CastContext.getSharedInstance()?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
        } catch (e: Exception) {
            Log.e("df", "$e")
        }
        super.onStop()
    }


    /**
     * Keeps castSession in step with Cast: started and resumed sessions become the tracked one,
     * and an ended session clears it only when it is that same object, compared by identity; each
     * of these calls invalidateOptionsMenu so the menu is rebuilt.
     */
    inner class CastSessionListener : SessionManagerListener<CastSession> {
        override fun onSessionStartFailed(session: CastSession, reason: Int) {}
        override fun onSessionResuming(session: CastSession, sessionId: String) {
        }

        override fun onSessionEnded(session: CastSession, reason: Int) {
            if (session === castSession) {
                castSession = null
            }
            invalidateOptionsMenu()
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            castSession = session
            invalidateOptionsMenu()
        }

        override fun onSessionResumeFailed(session: CastSession, reason: Int) {
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            castSession = session
            invalidateOptionsMenu()
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
        }

        override fun onSessionStarting(session: CastSession) {
        }

        override fun onSessionEnding(session: CastSession) {
        }
    }


    /**
     * The index is set before updateTitle because updateTitle reads it; a new StreamCatFragment
     * replaces the container content on every call.
     */
    fun showHome() {
        binding.apply {
            appBar.apply {
                ivSettings.visible()
                ivSearch.visible()
                headerView.visible()
            }
            selectedLeftPageItem = 0
            updateTitle()
            setTabStates(home = true)
            bottomBar.apply {
                homeTab.requestFocus()
            }
            val homeFragment = StreamCatFragment()
            currentFragment = homeFragment
            showFragment(homeFragment)
            val homeIcon = bottomBar.homeIcon
            homeIcon?.let {
                // Scales the home icon to 1.2 and back once, taking 600 ms in total with
                // animDuration 300.
                val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f)
                val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f)
                val bouncer = ObjectAnimator.ofPropertyValuesHolder(it, scaleX, scaleY).apply {
                    cancel()
                    duration = animDuration.toLong()
                    repeatCount = 1
                    repeatMode = ValueAnimator.REVERSE
                }
                bouncer.start()
            }
        }
    }

    fun showMovies() {
        selectedLeftPageItem = 1
        updateTitle()
        setTabStates(movies = true)
        val type= "movie"
        // Example: with no stored value the fallback 2 reaches showContentFragment and a
        // StreamFragment is shown; the movies icon then gets the same bounce as home.
        showContentFragment(AppPreferences.prefs?.getInt("movieDashboardContentView", 2) ?: 2,type)
        binding.bottomBar.moviesIcon?.let {
            ObjectAnimator.ofPropertyValuesHolder(it,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            ).apply {
                cancel()
                duration = animDuration.toLong()
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    fun showSeries() {
        selectedLeftPageItem = 2
        updateTitle()
        setTabStates(series = true)
        val type= "series"
        // Same flow as showMovies, reading the series content view and bouncing the series icon.
        showContentFragment(AppPreferences.prefs?.getInt("seriesDashboardContentView", 2) ?: 2,type)
        binding.bottomBar.seriesIcon?.let {
            ObjectAnimator.ofPropertyValuesHolder(it,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            ).apply {
                cancel()
                duration = animDuration.toLong()
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    /**
     * The live tab has no icon bounce; it can instead start the last opened stream.
     */
    fun showLive() {
        selectedLeftPageItem = 3
        updateTitle()
        setTabStates(live = true)
        val type= "live"
        showContentFragment(AppPreferences.prefs?.getInt("liveDashboardView", 2) ?: 2, type)
        // When auto-play is on and a last opened entry exists, a progress dialog is shown and
        // playback starts 2000 ms later on the main thread; with no entry nothing is scheduled.
        if (AppPreferences.prefs?.getBoolean("auto_play_live_channel", false) ?: false) {
            recentWatchDataBase.getLastOpen()?.let {
                CastStatusChecker.showProgressDialog(this)
                Handler(Looper.getMainLooper()).postDelayed({
                    StreamUtils.playLiveStream(
                        this@DashboardActivity,
                        it,
                        it.categoryId,
                        "live"
                    )
                }, 2000)
            }
        }
    }

    /**
     * Uses index 4 and the menu tab state, and places a DashboardMenuFragment in the main
     * container, the same class that setupViews puts in the drawer.
     */
    fun showPlaylist() {
        selectedLeftPageItem = 4
        updateTitle()
        setTabStates(menu = true)
        val currentFragment = DashboardMenuFragment()
        this.currentFragment = currentFragment
        showFragment(currentFragment)
        binding.bottomBar.menuIcon?.let {
            ObjectAnimator.ofPropertyValuesHolder(it,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            ).apply {
                cancel()
                duration = animDuration.toLong()
                repeatCount = 1
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    /**
     * Replaces the container content without adding to the back stack, so Back is handled only by
     * onBackPressed and never pops a fragment.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.commit {
            replace(R.id.container, fragment)
        }
    }

    /**
     * Maps a stored content view value to a fragment: 2 gives a StreamFragment for the type with
     * search off and no model, 3 gives a CategoryFragment, and any other value, such as 0 or 1,
     * gives a CategoryRowsFragment.
     */
    fun showContentFragment(contentView: Int, type: String) {
        val fragment: ViewBindingFragment<*> = when (contentView) {
            2 -> {
                StreamFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("action_search", false)
                        putBoolean("is_from_activity", false)
                        putString("type",type)
                        putParcelable("model",null)
                    }
                }
            }
            3 -> {
                CategoryFragment()
                    .apply {
                        arguments = Bundle().apply {
                            // The type argument is left out when it is empty; the shown callers
                            // always pass movie, series or live.
                            if(type.isNotEmpty()) putString("type",type)
                        }
                    }
            }
            else -> {
                CategoryRowsFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putString("type", type)
                        }
                    }
            }
        }
        // Each of the three possible fragments matches one branch below, so every result is shown.
        currentFragment = fragment
        when (fragment) {
            is CategoryRowsFragment -> showFragment(fragment)
            is StreamFragment -> showFragment(fragment)
            is CategoryFragment -> showFragment(fragment)

        }
    }

    fun updateLiveTvVisibility() {
        binding.bottomBar.apply {
            // Live TV and the playlist tab swap places: when hideLiveTv is off, the live tab
            // shows, the playlist tab hides, and a screen on index 5 is sent home.
            if (!(AppPreferences.prefs?.getBoolean("hideLiveTv", false) ?: false)) {
                if (selectedLeftPageItem == 5) {
                    showHome()
                }
                liveTab.visible()
                playlistTab.gone()
            } else {
                liveTab.gone()
                playlistTab.visible()
            }
        }
    }

    /**
     * Reopens the fragment for the stored index; 0, 5 and any other value outside 1 to 4 open
     * home.
     */
    fun refreshSelectedTab(){
        when(selectedLeftPageItem){
            2 -> showSeries()
            1 -> showMovies()
            3 -> showLive()
            4 -> showPlaylist()
            else -> showHome()
        }
    }

    /**
     * A null color keeps the current header background, and gridListOption 2 makes the header
     * visible no matter which visibility is passed.
     */
    fun setHeaderLabel(title: String, backArrowVisibility: Int, headerViewVisibility: Int, color: Int?,gridListOption:Int) {
        binding.apply {
            appBar.tvTitle.text = title
            appBar.ivBackArrow.visibility = backArrowVisibility
            color?.let {
                appBar.headerView.setBackgroundColor(it)
            }
            if(gridListOption == 2){
                appBar.headerView.visible()
            }
            else{
                appBar.headerView.visibility = headerViewVisibility
            }
        }
    }


    /**
     * Every flag defaults to false, so a call that names one tab highlights it with the accent
     * color and resets all the others to the Grey_200 color and their unselected icons.
     */
    fun setTabStates(
        home: Boolean = false,
        movies: Boolean = false,
        series: Boolean = false,
        live: Boolean = false,
        menu: Boolean = false,
        playlist: Boolean = false
    ) {
        val themeColor = getAccentColor(this)
        val white = ContextCompat.getColor(this, R.color.Grey_200)
        binding.bottomBar.apply {
            homeIcon.setImageResource(if (home) R.drawable.ic_home_selected else R.drawable.ic_home_unselected)
            homeText.setTextColor(if (home) themeColor else white)

            moviesIcon.setImageResource(if (movies) R.drawable.ic_movies_selected else R.drawable.ic_movies_unselected)
            moviesText.setTextColor(if (movies) themeColor else white)

            seriesIcon.setImageResource(if (series) R.drawable.ic_series_selected else R.drawable.ic_series_unselected)
            seriesText.setTextColor(if (series) themeColor else white)

            liveText.setTextColor(if (live) themeColor else white)
            liveIcon.setImageResource(if (live) R.drawable.ic_live_selected else R.drawable.ic_live_unselected)

            menuText.setTextColor(if (menu) themeColor else white)
            menuIcon.setImageResource(if (menu) R.drawable.ic_menu else R.drawable.ic_menu_unselected)

            playlistText.setTextColor(if (playlist) themeColor else white)
            playlistIcon.setImageResource(if (playlist) R.drawable.ic_playlist_selected else R.drawable.ic_playlist_unselected)
        }
    }
}
