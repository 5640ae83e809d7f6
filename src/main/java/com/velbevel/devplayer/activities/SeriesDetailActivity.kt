/*
 * Shows the detail screen of one series: it reads a StreamDataModel from the launching intent,
 * fills the title, rating, director, genre, cast, release date and a collapsible plot, and shows
 * backdrops in a pager or an embedded YouTube trailer in their place. setupViews registers the
 * view-model observers and then launches the series-info and episode-list tasks. The tmdbInfo
 * observer fills only fields the model left empty, and the seriesInfo observer builds the season
 * list and restores the last watched episode. allEpisodes, seasonNumbers, selectedSeason,
 * seasonEpisodes and currentEpisode are shared state: onSeasonSelected filters allEpisodes into
 * seasonEpisodes, refreshEpisodeList binds them to a list or grid, and the play actions use
 * currentEpisode with seasonEpisodes as the playlist.
 */
package com.velbevel.devplayer.activities

import app.view.ViewUtils
import app.ui2.EpisodeAdapter
import app.ui2.ImagePagerAdapter
import app.ui2.SeasonNumberAdapter
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.listeners.EpisodeCastCallback
import app.listeners.PagerTransformer
import app.util.DismissDialogListener
import app.util.DialogHelper as DialogUtils
import app.epg.DialogHelper as DialogManager
import app.util.setOnClick
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import app.cache.EpgCache
import app.ui2.CastAdapter
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.google.android.gms.cast.framework.CastContext
import app.binding.ActivitySeriesDetailBinding
import app.epg.StreamOptionsMenu
import app.ui.DownloadHelper
import app.util.ErrorReporter
import kotlinx.coroutines.launch
import app.database.AppPreferences
import app.database.RecentWatchDatabase
import app.viewmodel.jobs.EpisodeListTask
import app.viewmodel.jobs.FavoriteCheckTask
import app.viewmodel.jobs.FileDownloadCheckTask
import com.velbevel.devplayer.tmdb.SeriesInfoTask
import app.ui.CastClickNavigator
import app.ui.ClickHandler
import app.ui.SeriesRefreshCallback
import app.ui.FocusScrollListener
import app.ui.SeriesDetailActivityBase
import app.ui.ShowLessSpan
import app.ui.EpisodeOfflineObserver
import app.util.isNetworkAvailable
import app.util.isPlaybackAllowed
import app.util.isTablet
import app.util.isTvDevice
import app.util.parseFloatSafe
import app.util.roundToFloat
import app.util.setFavoriteIcon
import app.util.CustomToast
import app.util.StreamUtils
import app.util.ThemeHelper
import app.util.UiUtils
import java.util.ArrayList
import java.util.Random

/**
 * Implements the click, season-pick and episode-action callbacks itself, so the views wired in
 * setupListeners and the season and episode adapters built here all call back into onClick,
 * onSeasonSelected, onEpisodeSelected and onEpisodeClicked.
 */
class SeriesDetailActivity : SeriesDetailActivityBase<ActivitySeriesDetailBinding>(),
    View.OnClickListener,
    SeasonNumberAdapter.SeasonSelectListener,
    EpisodeAdapter.EpisodeActionListener {

    /**
     * Set from the intent extra "model" in setupViews and replaced whole by each seriesInfo
     * emission; the tmdbInfo observer writes missing fields into it in place.
     */
    var streamModel: StreamDataModel? = null

    /**
     * Every episode of the series, refilled from EpgCache.episodes on each seriesInfo emission;
     * onSeasonSelected filters this list.
     */
    private val allEpisodes: ArrayList<EpisodeSeasonModel> = arrayListOf()
    /**
     * Episodes of selectedSeason only, in allEpisodes order; handed to the player as the playlist
     * and copied into each new EpisodeAdapter.
     */
    private val seasonEpisodes: ArrayList<EpisodeSeasonModel> = arrayListOf()

    /**
     * Distinct season numbers kept in ascending order; an episode without a season number counts
     * as season 0.
     */
    private val seasonNumbers: ArrayList<Int> = arrayListOf()
    private var selectedSeason: Int = 0

    /**
     * Episode the play actions start; set from the recent-watch entry when one matches, otherwise
     * to the first episode of the shown season by refreshEpisodeList.
     */
    private var currentEpisode: EpisodeSeasonModel? = null

    /**
     * Image URLs for the banner pager, built by loadBackdrops; its first entry goes to the
     * episode-list task and a random entry goes to the cast callback.
     */
    @JvmField
    var backdropUrls: ArrayList<String>? = arrayListOf()

    /**
     * Mirrors viewModel.favouriteStatus and is passed to toggleFavourite so the view model knows
     * which way to switch.
     */
    private var isFavourite = false

    private var bannerAdapter: ImagePagerAdapter? = null

    // episode adapter reference
    private var episodeAdapter: EpisodeAdapter? = null

    /**
     * Shared by the observers and by every coroutine launched from this screen; work started in
     * viewModelScope is cancelled when the view model is cleared.
     */
    val viewModel by viewModels<MovieSeriesViewModel>()

    /**
     * Must be assigned before an episode is selected, or the lateinit access in onEpisodeSelected
     * throws.
     */
    lateinit var downloadHelper: DownloadHelper
    /**
     * Must be assigned before refreshEpisodeList builds an adapter, since each EpisodeAdapter
     * receives it.
     */
    lateinit var popUpHelper: StreamOptionsMenu

    /**
     * Kept after the first onReady so a later setupTrailer call loads the trailer into the
     * existing player instead of initializing the view again.
     */
    private var youTubePlayer: YouTubePlayer? = null
    private var youTubeListener: AbstractYouTubePlayerListener? = null

    /**
     * Used only by the playlist action in onClick and must be set before that click.
     */
    lateinit var dialogManager: DialogManager

    companion object {
        const val NO_POSITION = 0
    }

    /**
     * Chooses local playback or casting: it returns at once when isPlaybackAllowed is false, plays
     * locally on TV devices, and on other devices asks through a confirm dialog whether to cast
     * when a connected cast session exists. The season list travels with the episode so the player
     * or the cast callback can move between episodes.
     */
    fun playEpisode(episode: EpisodeSeasonModel) {
        if (!isPlaybackAllowed()) return

        val isActive = AppPreferences.prefs?.getBoolean("isActive", true) ?: true
        if (isTvDevice(this)) {
            StreamUtils.startPlayer(
                this,
                episode,
                seasonEpisodes,
                streamModel
            )
        } else {
            try {
                // Any exception thrown while reading the cast session lands in the catch below,
                // which plays locally instead.
                val castSession = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
                if (castSession != null && castSession.isConnected) {
                    // Picks a random backdrop as the image for the cast callback: with three URLs
                    // nextInt(3) yields index 0, 1 or 2, and with no URLs the image is an empty
                    // string.
                    val url: String? = if (!backdropUrls.isNullOrEmpty() && backdropUrls != null)
                        backdropUrls?.get(Random().nextInt(backdropUrls!!.size))
                    else ""

                    // The callback receives the session, the episode, the chosen image and the
                    // whole season list, and is handed to the dialog whose two buttons read
                    // play-with-cast and play-online.
                    val navigator = EpisodeCastCallback(
                        this,
                        this,
                        castSession,
                        episode,
                        url,
                        seasonEpisodes
                    )

                    DialogUtils.showConfirmDialog(
                        this,
                        "",
                        getString(R.string.cast_play_cast_confirmation),
                        navigator,
                        getString(R.string.play_with_cast),
                        getString(R.string.play_online)
                    )
                } else {
                    StreamUtils.startPlayer(
                        this,
                        episode,
                        seasonEpisodes,
                        streamModel
                    )
                }
            } catch (e: Exception) {
                // Whatever failed in the cast path, the episode still starts on the local player.
                e.printStackTrace()
                Log.e("df", "" + e)
                StreamUtils.startPlayer(
                    this,
                    episode,
                    seasonEpisodes,
                    streamModel
                )
            }
        }
    }

    /**
     * Fills the screen from the intent's model before any network data arrives. Observers are
     * registered before the two tasks at the end are launched, and the menu, download, season and
     * play controls stay hidden until the seriesInfo observer finds seasons.
     */
    override fun setupViews() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        intent?.extras?.getString("type")
        @Suppress("DEPRECATION")
        streamModel = intent.extras?.getParcelable("model")
        val activityBinding = binding

        activityBinding.tvPlay.requestFocus()
        ViewUtils.hide(activityBinding.tvNoEpisodes, true)
        setupObservers()
        activityBinding.ivPlay.onFocusChangeListener =
            FocusScrollListener(activityBinding, 0)
        ViewUtils.show(activityBinding.layoutActions.layoutFavourite, true)
        activityBinding.tvTitle.text = streamModel?.name ?: ""

        activityBinding.rvCast?.let { ViewUtils.hide(it, true) }

        // All detail fields are filled inside one try, so an exception in any step skips the
        // fields after it while the tasks below still launch.
        try {
            val episodeItem = binding.layoutInfo

            // Banner images
            loadBackdrops()
            ViewUtils.hide(episodeItem.llDuration, true)

            // Director
            val infoDirector = streamModel?.director
            // Each info row follows the same pattern: shown with its value when present, otherwise
            // set to the n/a text and hidden.
            val isDirectorEmptyO = infoDirector.isNullOrEmpty()
            if (!isDirectorEmptyO) {
                ViewUtils.show(episodeItem.llDirector, true)
                episodeItem.tvDirector.text = infoDirector
            } else {
                episodeItem.tvDirector.text = getString(R.string.n_a)
                ViewUtils.hide(episodeItem.llDirector, true)
            }

            // Rating
            var rating5 = streamModel?.rating ?: ""
            var rating5Based = streamModel?.rating5based ?: ""
            val rating = episodeItem.ratingBar

            // Prefers the rating field, halved onto the five-star bar: "8,4" becomes "8.4" and
            // shows 4.2 stars; rating5based is used unchanged. A value of "0" counts as missing,
            // and with neither value present the rating row is hidden.
            when {
                rating5.isNotEmpty() && rating5 != "0" -> {
                    if (rating5.contains(",")) {
                        rating5 = rating5.replace(",", ".")
                    }
                    rating.rating = rating5.parseFloatSafe() / 2
                }

                rating5Based.isNotEmpty() && rating5Based != "0" -> {
                    if (rating5Based.contains(",")) {
                        rating5Based = rating5Based.replace(",", ".")
                    }
                    rating.rating = rating5Based.parseFloatSafe()
                }

                else -> ViewUtils.hide(episodeItem.llRating, true)
            }

            val infoReleaseDate = streamModel?.releaseDate
            val isReleaseDateEmptyO = infoReleaseDate.isNullOrEmpty()
            if (!isReleaseDateEmptyO) {
                ViewUtils.show(episodeItem.llReleaseDate, true)
                episodeItem.tvReleaseDate.text = infoReleaseDate
            } else {
                episodeItem.tvReleaseDate.text = getString(R.string.n_a)
                ViewUtils.hide(episodeItem.llReleaseDate, true)
            }

            // Genres
            val genre = streamModel?.genre
            val isGenreEmpty = genre.isNullOrEmpty()
            if (!isGenreEmpty) {
                ViewUtils.show(episodeItem.llGenre, true)
                episodeItem.tvGenre.text = genre
            } else {
                episodeItem.tvGenre.text = getString(R.string.n_a)
                ViewUtils.hide(episodeItem.llGenre, true)
            }

            // Cast
            val infoCast = streamModel?.cast
            val isCastEmptyO = infoCast.isNullOrEmpty()
            if (!isCastEmptyO) {
                ViewUtils.show(episodeItem.llCast, true)
                episodeItem.tvCast.text = infoCast
            } else {
                episodeItem.tvCast.text = getString(R.string.n_a)
                ViewUtils.hide(episodeItem.llCast, true)
            }

            // Trailer
            val trailer = streamModel?.youtubeTrailer
            // The trailer action is shown whenever a trailer id exists, while setupTrailer decides
            // separately whether to embed the trailer in place of the backdrop.
            if (!trailer.isNullOrEmpty()) {
                ViewUtils.show(activityBinding.layoutActions.layoutWatchTrailer, true)
                setupTrailer()
            } else {
                ViewUtils.hide(activityBinding.layoutActions.layoutWatchTrailer, true)
            }

            // Description
            val description = streamModel?.plot

            val mSeriesDescription = episodeItem.tvDescription

            if (!description.isNullOrEmpty()) {
                ViewUtils.show(episodeItem.llDescription, true)
                // Plots longer than 260 characters are cut to 260, followed by "..." and a
                // clickable "view more": a 300-character plot gives a 272-character string with
                // both spans over its last nine characters.
                if (description.length > 260) {
                    // Made focusable so focus navigation can reach the link.
                    mSeriesDescription.isFocusable = true
                    val visibleText = description.substring(0, 260) + "..."
                    val completeText = visibleText + "view more"

                    val ss = SpannableString(completeText)

                    val clickableSpan = ShowLessSpan(description, this, episodeItem, ss)

                    val typedValue = TypedValue()
                    // The link colour follows the theme's colorAccent attribute.
                    theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
                    val accentColor = typedValue.data

                    val clickableStartIndex = completeText.length - "view more".length
                    ss.setSpan(
                        clickableSpan,
                        clickableStartIndex,
                        completeText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    ss.setSpan(
                        ForegroundColorSpan(accentColor),
                        clickableStartIndex,
                        completeText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    mSeriesDescription.text = ss
                    // Without LinkMovementMethod the clickable span would not receive taps.
                    mSeriesDescription.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    mSeriesDescription.text = description
                }
            } else {
                mSeriesDescription.text = getString(R.string.n_a)
                mSeriesDescription.isFocusable = false
                ViewUtils.hide(mSeriesDescription, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs the series-info lookup in the view model's scope, so it is cancelled together with
        // the view model.
        viewModel.viewModelScope.launch(
            block = SeriesInfoTask(streamModel, viewModel)
        )
        ViewUtils.hide(activityBinding.ivMenu, true)
        ViewUtils.hide(activityBinding.ivDownload, true)
        ViewUtils.hide(activityBinding.llSeasonFocus, true)
        ViewUtils.hide(activityBinding.tvPlay, true)
        // Uses the first backdrop, or an empty string when there is none; the episode-list task
        // starts only when a model was passed in.
        var backdrop = ""
        if (!backdropUrls.isNullOrEmpty()) {
            backdropUrls?.get(0)?.let { backdrop = it }
        }
        streamModel?.let {
            viewModel.viewModelScope.launch(
                block = EpisodeListTask(it, viewModel, backdrop)
            )
        }
    }

    /**
     * Embeds the trailer in place of the backdrop only when the lockLol and enableSeriesTrailer
     * preferences are both on, the network is available and a trailer id exists; otherwise it
     * shows the backdrop and hides the player and its focus layout. The view is initialized once,
     * and later calls reuse the saved player and load the video immediately.
     */
    private fun setupTrailer() {
        val lockLol = AppPreferences.prefs?.getBoolean("lockLol", true) ?: true
        val trailer = AppPreferences.prefs?.getBoolean("enableSeriesTrailer", false) ?: false

        if (!lockLol || !trailer || !isNetworkAvailable(true) || streamModel?.youtubeTrailer.isNullOrEmpty()) {
            binding.layoutBackDrop?.let { ViewUtils.show(it, true) }
            binding.youtubePlayerView?.let { ViewUtils.hide(it, true) }
            binding.layoutActions.layoutTrailerFocus?.let { ViewUtils.hide(it, true) }
            return
        }

        // When the layout has no player view, the method stops before hiding the backdrop.
        val youTubePlayerView = binding.youtubePlayerView ?: return
        ViewUtils.show(youTubePlayerView, true)
        binding.layoutBackDrop?.let { ViewUtils.hide(it, true) }
        binding.layoutActions.layoutTrailerFocus?.let { ViewUtils.show(it, true) }

        if (youTubePlayer != null) {
            val youtubeURL = streamModel?.youtubeTrailer ?: ""
            youTubePlayer!!.loadVideo(youtubeURL, 0F)
            return
        }
        // Registering the view as a lifecycle observer ties the player view to this activity's
        // lifecycle.
        lifecycle.addObserver(youTubePlayerView)

        youTubeListener = object : AbstractYouTubePlayerListener() {
            // Stores the player for reuse; autoPlaySeriesTrailer chooses between loadVideo, which
            // starts playback, and cueVideo, which only prepares the video.
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@SeriesDetailActivity.youTubePlayer = youTubePlayer

                val autoPlay = AppPreferences.prefs?.getBoolean("autoPlaySeriesTrailer", false) ?: false
                val youtubeURL = streamModel?.youtubeTrailer ?: ""

                if (autoPlay) {
                    youTubePlayer.loadVideo(youtubeURL, 0F)
                } else {
                    youTubePlayer.cueVideo(youtubeURL, 0F)
                }
            }

            // On any player error the view is released and hidden and the backdrop is shown again.
            override fun onError(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerError) {
                youTubePlayerView.release()
                binding.layoutBackDrop?.let { ViewUtils.show(it, true) }
                ViewUtils.hide(youTubePlayerView, true)
            }
        }

        // showSeriesTrailerControls turns the player's own controls on (1) or off (0).
        val customControls = AppPreferences.prefs?.getBoolean("showSeriesTrailerControls", false) ?: false
        val optionsBuilder = IFramePlayerOptions.Builder()
        optionsBuilder.controls(if (customControls) 1 else 0)
        optionsBuilder.rel(0)
        optionsBuilder.ivLoadPolicy(3)
        optionsBuilder.ccLoadPolicy(1)
        val options = optionsBuilder.build()

        val listener = youTubeListener!!
        // Manual initialization with custom options is allowed only when the view's automatic
        // initialization is off, so this check fails early with a clear message.
        if (youTubePlayerView.enableAutomaticInitialization) {
            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
        }
        youTubePlayerView.initialize(listener, true, options)
    }

    /**
     * Builds the backdrop list from the stream's backdrop paths and cover and shows it in the pager
     */
    private fun loadBackdrops() {
        // The comma-separated backdropPath is split into URLs and the cover, when present, is
        // appended: "a.jpg,b.jpg" plus a cover gives three pages. With no backdrop path the cover
        // alone fills a new list; with neither, backdropUrls is left unchanged and no pager is set
        // up.
        streamModel?.let { model ->
            val backdrops = model.backdropPath
            if (!backdrops.isNullOrEmpty()) {
                val backdropList = backdrops.split(",".toRegex())
                backdropUrls = ArrayList(backdropList)
                if (!model.cover.isNullOrEmpty()) {
                    backdropUrls?.add(model.cover ?: "")
                    setupBannerPager()
                }
                if (backdropUrls?.isNotEmpty() == true) {
                    setupBannerPager()
                }

            } else {
                if (!model.cover.isNullOrEmpty()) {
                    backdropUrls = arrayListOf()
                    backdropUrls?.add(model.cover ?: "")
                    setupBannerPager()
                }
            }
        }
    }

    /** Setup ViewPager for banners */
    private fun setupBannerPager() {
        // Binds backdropUrls to the pager with a page transformer and the dot indicator; any
        // exception is printed and swallowed.
        try {
            if (!backdropUrls.isNullOrEmpty()) {
                val pageListener = PagerTransformer()
                bannerAdapter = ImagePagerAdapter(this, backdropUrls!!)
                binding.viewPager.adapter = bannerAdapter
                binding.viewPager.setPageTransformer(true, pageListener)
                binding.pageIndicator.attachToPager(binding.viewPager, ViewPagerAttacher())
                binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    // moves the pager straight to the last page
                    override fun onPageScrollStateChanged(state: Int) {
                        val totalPages = backdropUrls!!.size
                        val pager = binding.viewPager
                        pager.setCurrentItem(totalPages - 1, false)
                    }

                    override fun onPageSelected(position: Int) {}

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                })

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Routes every clickable view to onClick and themes the background; the download action in the
     * action bar is hidden here, while the top download icon gets its own handler.
     */
    override fun setupListeners() {
        binding.layoutActions.layoutWatchTrailer.setOnClickListener(this)
        binding.layoutActions.layoutPlaylist.setOnClickListener(this)
        val helper = binding
        helper.layoutActions.layoutPlay.setOnClickListener(this)
        helper.layoutActions.layoutTrailerFocus?.setOnClickListener(this)
        helper.tvSeasonTitle.setOnClickListener(this)
        helper.tvTitle.setOnClickListener(this)
        helper.ivDown.setOnClickListener(this)
        helper.seasonTitleView.setOnClickListener(this)
        helper.layoutBackDrop?.setOnClickListener(this)
        helper.ivMainBack.setOnClickListener(this)
        helper.viewPager.setOnClickListener(this)
        helper.llSeasonFocus.setOnClickListener(this)
        helper.ivPlay.setOnClickListener(this)
        helper.tvPlay.setOnClickListener(this)
        val c = binding.layoutActions
        c.layoutFavourite.setOnClickListener(this)
        ViewUtils.hide(c.layoutDownload, true)
        binding.viewBackground?.background = ThemeHelper.getBackgroundDrawable(this)

        if (isTvDevice(this)) {
            // On TV the shadow drawable follows the themes preference: 2, 3 and 4 pick their
            // matching drawable, and any other value gets the one-side shadow; a missing
            // preference counts as 4.
            binding.viewShadow?.background =
                when (AppPreferences.prefs?.getInt("themes", 4) ?: 4) {
                    2 -> ContextCompat.getDrawable(
                        this,
                        R.drawable.theme_two_side_shadow
                    )

                    3 -> ContextCompat.getDrawable(
                        this,
                        R.drawable.theme_three_side_shadow
                    )

                    4 -> ContextCompat.getDrawable(
                        this,
                        R.drawable.theme_four_side_shadow
                    )

                    else -> ContextCompat.getDrawable(
                        this,
                        R.drawable.theme_one_side_shadow
                    )
                }

        }
        // popup menu button
        binding.ivMenu?.let {
            // Opens the menu dialog with the episode type and a refresh callback bound to this
            // activity.
            it.setOnClick {
                DialogUtils.showMenuDialog(
                    this,
                    "type_EPISODE",
                    SeriesRefreshCallback(this)
                )
            }
        }

        // download icon
        binding.ivDownload?.setOnClickListener(ClickHandler(7, this))
    }

    /**
     * Registers four observers for loading state, TMDB details, the series with its episodes, and
     * favourite status. LiveData calls them on the main thread, so they update views and the
     * shared episode state directly.
     */
    override fun setupObservers() {
        viewModel.isLoading.observe(this) { isShow ->
            ViewUtils.show(binding.layoutProgress.llProgress, isShow)
        }
        // TMDB data only fills gaps: each info field is written to the model and shown only when
        // the model's own value is empty, so values from the intent take precedence. The cast list
        // view is replaced on every emission.
        viewModel.tmdbInfo.observe(this) { tmdbCastResponse ->
            if (tmdbCastResponse != null) {
                val tmdbCast = tmdbCastResponse.credits?.castList
                if (tmdbCast.isNullOrEmpty()) {
                    binding.rvCast?.let { ViewUtils.hide(it, true) }
                } else {
                    binding.rvCast?.let { ViewUtils.show(it, true) }
                    binding.rvCast?.layoutManager =
                        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                    binding.rvCast?.adapter = CastAdapter(
                        this,
                        tmdbCast,
                        CastClickNavigator(this)
                    )
                }
                val activityBinding = binding
                streamModel?.let { model ->
                    val episodeItem = activityBinding.layoutInfo

                    if (model.releaseDate.isNullOrEmpty() && !tmdbCastResponse.releaseDate.isNullOrEmpty()) {
                        model.releaseDate = tmdbCastResponse.releaseDate
                        episodeItem.tvReleaseDate.text = tmdbCastResponse.releaseDate
                        ViewUtils.show(episodeItem.llReleaseDate, true)
                    }

                    // Genre names are joined with ", " and no trailing separator, so [Drama,
                    // Crime] becomes "Drama, Crime". An empty result is stored on the model but
                    // leaves the row hidden.
                    if (model.genre.isNullOrEmpty()) {
                        val gen = tmdbCastResponse.genres
                        var genre = ""
                        if (gen != null) {
                            for (i in gen.indices) {
                                val temp = if (i == gen.size - 1) "" else ", "
                                genre = "${genre}${gen[i].name}$temp"
                            }
                        }
                        model.genre = genre
                        if (genre.isNotEmpty()) {
                            episodeItem.tvGenre.text = genre
                            ViewUtils.show(episodeItem.llGenre, true)
                        }
                    }
                    if (model.cast.isNullOrEmpty()) {
                        var cast = ""
                        val castList = tmdbCastResponse.credits?.castList
                        castList?.forEach { cast = "${cast}${it.name}" }
                        model.cast = cast
                        episodeItem.tvCast.text = cast
                        ViewUtils.show(episodeItem.llCast, true)

                    }

                    if (model.director.isNullOrEmpty() && !tmdbCastResponse.director.isNullOrEmpty()) {
                        model.director = tmdbCastResponse.director
                        episodeItem.tvDirector.text = tmdbCastResponse.director ?: ""
                        ViewUtils.show(episodeItem.llDirector, true)
                    }

                    // A missing backdrop path is replaced with a w500 image URL built from the
                    // TMDB path; loadBackdrops then rebuilds backdropUrls from that new path and
                    // sets the pager up again.
                    if (model.backdropPath.isNullOrEmpty() && !tmdbCastResponse.backdrop_path.isNullOrEmpty()) {
                        val backdropUrl = "https://image.tmdb.org/t/p/w500/${tmdbCastResponse.backdrop_path}"
                        model.backdropPath = backdropUrl
                        backdropUrls?.add(backdropUrl ?: "")
                        loadBackdrops()
                    }

                    // The TMDB overview is used only when the model has neither a plot nor an
                    // overview, and it is shown as plain text without the view-more link.
                    if (model.plot.isNullOrEmpty() && model.overview.isNullOrEmpty() && !tmdbCastResponse.overview.isNullOrEmpty()) {
                        model.overview = tmdbCastResponse.overview
                        episodeItem.tvDescription.text = tmdbCastResponse.overview ?: ""
                        ViewUtils.show(episodeItem.tvDescription, true)
                        ViewUtils.show(episodeItem.llDescription, true)
                    }

                    // The runtime must be present and above zero; the displayed text comes from
                    // getDuration on the response.
                    if (model.duration.isNullOrEmpty() && tmdbCastResponse.runtime != null) {
                        if ((tmdbCastResponse.runtime ?: 0) > 0) {
                            val runtime = tmdbCastResponse.getDuration()
                            model.duration = runtime
                            episodeItem.tvDuration.text = runtime
                            ViewUtils.show(episodeItem.llDuration, true)
                        }
                    }

                    // Set rating if available
                    tmdbCastResponse.voteAverage?.let { voteAverage ->
                        val vAverage = voteAverage.toDouble()
                        // The vote average is halved onto five stars, 7.6 giving 3.8 before
                        // roundToFloat, and only when the bar has not already been given a
                        // positive rating from the model.
                        if (vAverage > 0) {

                            val rating = episodeItem.ratingBar
                            if (rating.rating <= 0) {
                                val ratingValue = roundToFloat(vAverage / 2)
                                rating.rating = ratingValue
                                ViewUtils.show(episodeItem.llRating, true)

                            }
                        }
                    }
                }

            }

        }
        // Replaces streamModel and reloads allEpisodes from EpgCache, which onDestroy clears. With
        // episodes present it rebuilds the season list, shows the season and play controls,
        // restores the last watched episode and selects a season; with none it shows a toast and
        // the no-episodes text.
        viewModel.seriesInfo.observe(this) { model ->

            streamModel = model

            allEpisodes.clear()
            allEpisodes.addAll(EpgCache.episodes ?: arrayListOf())

            if (!allEpisodes.isNullOrEmpty()) {

                ViewUtils.hide(binding.layoutProgress.llProgress, true)

                val episodeList = allEpisodes
                if (!episodeList.isNullOrEmpty()) {
                    // Season numbers are merged through a set and then sorted: episodes in seasons
                    // 2, 1, 1 plus a previously kept 3 give [1, 2, 3]. The picker arrow is shown
                    // only for more than one season, and the list cannot be empty here because
                    // every episode adds a season.
                    val epSeasons = hashSetOf<Int>()
                    episodeList.forEach { episodeList2 ->
                        epSeasons.add(episodeList2.seasonNumber ?: 0)
                    }
                    epSeasons.addAll(seasonNumbers)
                    seasonNumbers.clear()
                    seasonNumbers.addAll(epSeasons)
                    seasonNumbers.sort()
                    val useGroups = seasonNumbers.size > 1
                    ViewUtils.show(binding.ivDown, useGroups)
                    val hasSeasons = seasonNumbers.isNotEmpty()
                    val activityBinding = binding
                    ViewUtils.hide(activityBinding.layoutProgress.llProgress, true)
                    activityBinding.ivMenu?.let { ViewUtils.show(it, hasSeasons) }
                    activityBinding.ivDownload?.let { ViewUtils.show(it, hasSeasons) }
                    ViewUtils.show(activityBinding.llSeasonFocus, hasSeasons)
                    ViewUtils.show(activityBinding.tvPlay, hasSeasons)
                    val seriesId = streamModel?.seriesId
                    val recentWatchDatabase = viewModel.repository.recentWatchDatabase
                    val userId = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"

                    // last watched entry of this series for the current user
                    var cursor: Cursor? = null
                    val recentItem: StreamDataModel? = try {
                        val writableDatabase = recentWatchDatabase.writableDatabase
                        recentWatchDatabase.database = writableDatabase
                        // The user id and series id are bound as query arguments; with several
                        // matching rows the loop keeps the last one read.
                        cursor = writableDatabase?.rawQuery(
                            "SELECT * FROM table_recent_watches WHERE userid=? AND series_id=?",
                            arrayOf(userId, seriesId.toString())
                        )
                        var watched: StreamDataModel? = null
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                watched = RecentWatchDatabase.parseStreamModel(cursor)
                            } while (cursor.moveToNext())
                        }
                        cursor?.close()
                        watched
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ErrorReporter.report(recentWatchDatabase, e.cause.toString())
                        null
                    } finally {
                        // The cursor is closed in finally as well, so it is released even when
                        // parsing throws.
                        cursor?.close()
                    }

                    // The recent entry's sortOrder is matched against episode ids and its position
                    // against season numbers; when the stored season is not in the list, the first
                    // season is shown. updatePlayTitle runs after the selection because
                    // refreshEpisodeList may have just set currentEpisode.
                    recentItem?.let { item ->
                        episodeList.find { it.id == item.sortOrder }?.let { currentEpisode = it }
                        val foundSeason = seasonNumbers.find { it == item.position }
                        if (foundSeason != null) selectedSeason = foundSeason
                        onSeasonSelected(if (foundSeason != null) selectedSeason else seasonNumbers.first(), true)
                        updatePlayTitle()

                    } ?: run {
                        updatePlayTitle()
                        onSeasonSelected(seasonNumbers.first(), true)
                    }

                }

                ViewUtils.hide(binding.tvNoEpisodes, true)

            } else {
                CustomToast.makeText(
                    3000,
                    3,
                    AppActivity.getAppContext(),
                    AppActivity.getAppContext().getString(R.string.no_episode_api_error)
                ).show()
                ViewUtils.show(binding.tvNoEpisodes, true)
            }

        }
        // Keeps isFavourite in step with the stored status and redraws the heart icon.
        viewModel.favouriteStatus.observe(this) { isFavoriteSeries ->
            isFavourite = isFavoriteSeries
            setFavoriteIcon(binding.layoutActions.ivHeart, isFavourite)
        }
    }

    /**
     * Gives the episode list a fresh layout manager and adapter after the configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshEpisodeList()
    }

    /**
     * Clears the shared episode cache that the seriesInfo observer reads, so the cache does not
     * keep this series' episodes after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EpgCache.episodes = null
    }

    /**
     * Each time the screen returns, focus goes to the play image and the progress and
     * network-error layouts are hidden.
     */
    override fun onResume() {
        super.onResume()
        val activityBinding = binding
        binding.ivPlay.requestFocus()
        binding.ivPlay.requestFocusFromTouch()

        hideLayouts(
            activityBinding.progressBar,
            activityBinding.networkErrorLayout
        )

    }

    /**
     * Filters allEpisodes to the chosen season, keeping their order, and rebuilds the list. When
     * the pick came from the dialog, focus goes to the play text; otherwise it goes to the season
     * selector.
     */
    override fun onSeasonSelected(seasonNumber: Int, fromDialog: Boolean) {
        selectedSeason = seasonNumber
        val activityBinding = binding
        binding.tvSeasonTitle.text = "${getString(R.string.sessons)} $seasonNumber"

        seasonEpisodes.clear()
        allEpisodes.forEach { episode ->
            if (episode.seasonNumber == seasonNumber) {
                seasonEpisodes.add(episode)
            }
        }
        refreshEpisodeList()

        if (fromDialog) {
            activityBinding.tvPlay.requestFocus()
        } else {
            activityBinding.llSeasonFocus.run {
                requestFocus()
                requestFocusFromTouch()
            }
        }
    }

    /**
     * Hands the episode to downloadHelper with a null second argument; the episode itself may also
     * be null.
     */
    override fun onEpisodeSelected(episode: EpisodeSeasonModel?) {

        downloadHelper.startDownload(this, null, episode)
    }

    /**
     * With downloads enabled, a tap first checks whether the episode is stored offline: an
     * EpisodeOfflineObserver is attached to downloadStatus and FileDownloadCheckTask runs for this
     * episode's id. Otherwise the episode plays at once through playEpisode.
     */
    override fun onEpisodeClicked(imageView: View, episode: EpisodeSeasonModel) {
        if (UiUtils.isDownloadEnabled()) {
            viewModel.downloadStatus.observe(this, EpisodeOfflineObserver(imageView, this, episode))
            val type = viewModel
            val eid = episode.id.toString()
            type.viewModelScope.launch(block = FileDownloadCheckTask(type, eid))

        } else {
            playEpisode(episode)
        }
    }

    /**
     * Dispatches on the view id; several ids share one branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDown,
            R.id.llSeasonFocus,
            R.id.seasonTitleView,
            R.id.tvSeasonTitle -> {
                // The season picker opens only when seasons are known; it fills the window over
                // the overlay colour, and the adapter receives a listener that dismisses the
                // dialog.
                binding.llSeasonFocus.clearFocus()
                if (seasonNumbers.isNotEmpty()) {
                    try {
                        val dialog = DialogUtils.createDialog(this, R.layout.show_category_dialog)
                        val close: ImageView = dialog.findViewById(R.id.ivCancel)
                        val rv: RecyclerView? = dialog.findViewById(R.id.recyclerView)
                        rv?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        rv?.adapter = SeasonNumberAdapter(
                            seasonNumbers,
                            selectedSeason,
                            this,
                            this,
                            object : SeasonNumberAdapter.SeasonDismissListener { override fun onDismiss() = dialog.dismiss() }
                        )
                        close.setOnClickListener(DismissDialogListener(dialog, 1))
                        dialog.window?.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT
                        )
                        dialog.window?.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    this,
                                    R.color.colorOverlay
                                )
                            )
                        )
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            R.id.ivMainBack -> onBackPressedDispatcher.onBackPressed()
            // These play actions start the player directly with currentEpisode and the season
            // list, without the cast prompt that playEpisode offers; nothing happens until the
            // season's episodes are loaded.
            R.id.ivPlay, R.id.layoutPlay, R.id.tvCurrentEpisodeName, R.id.layoutBackDrop, R.id.viewPager -> {
                if (seasonEpisodes.isNotEmpty()) {
                    StreamUtils.startPlayer(
                        this,
                        currentEpisode,
                        seasonEpisodes,
                        streamModel
                    )
                }
            }

            // isFavourite is not flipped here; it changes only through the favouriteStatus
            // observer.
            R.id.layoutFavourite -> viewModel.viewModelScope.launch {
                viewModel.toggleFavourite(isFavourite, streamModel)
            }

            R.id.layoutPlaylist -> {
                streamModel?.let { dialogManager.showPlaylistDialog(this, it, null, null) }
            }

            // Opens the trailer in a separate YouTube activity; without a trailer, a toast is
            // shown when the no_trailer text is not empty.
            R.id.layoutWatchTrailer -> {
                val trailer = streamModel?.youtubeTrailer
                if (!trailer.isNullOrEmpty()) {
                    startActivity(Intent(this, YouTubePlayerActivity::class.java).apply {
                        putExtra("youtube_trailer", trailer)
                    })
                } else
                    getString(R.string.no_trailer).let {
                        if (it.isNotEmpty()) CustomToast.makeText(3000, 3, this, it).show()
                    }
            }
        }
    }

    /**
     * Shows the current episode as the play text plus season and episode, so season 2 episode 5
     * ends in " - S2E5"; nothing changes when no episode is chosen.
     */
    private fun updatePlayTitle() {

        currentEpisode?.let { currentEpisode ->
            val visibleText =
                "${getString(R.string.play)} - S${currentEpisode.seasonNumber}E${currentEpisode.episodeNumber}"
            binding.tvPlay.text = visibleText
            binding.layoutActions.tvCurrentEpisodeName?.text = visibleText
        }
    }

    /**
     * Picks the layout manager and binds the current season. TV gets a horizontal row; elsewhere
     * seriesItemViewType 2 gives a grid of 3 columns on tablets or 2 on phones, 3 gives 2 or 1
     * columns, and any other value gives a vertical list.
     */
    fun refreshEpisodeList() {
        val activityBinding = binding
        ViewCompat.setNestedScrollingEnabled(activityBinding.rvEpisodes, false)
        if (isTvDevice(this)) {
            val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            activityBinding.rvEpisodes.layoutManager =
                layoutManager
            binding.rvEpisodes.isNestedScrollingEnabled = false
            binding.rvEpisodes.setHasFixedSize(true)

        } else {
            val stringer = when (AppPreferences.prefs?.getInt("seriesItemViewType", 1)) {
                2 -> GridLayoutManager(
                    this,
                    if (isTablet(this)) 3 else 2
                )
                3 -> GridLayoutManager(
                    this,
                    if (isTablet(this)) 2 else 1
                )
                else -> LinearLayoutManager(this)
            }
            activityBinding.rvEpisodes.layoutManager = stringer
        }
        if (seasonEpisodes.isNotEmpty()) {
            // The adapter gets its own copy, so clearing seasonEpisodes on the next season pick
            // does not change the list it is showing.
            val currentList = ArrayList<EpisodeSeasonModel>()
            currentList.addAll(seasonEpisodes)
            episodeAdapter = EpisodeAdapter(
                currentList,
                this,
                backdropUrls,
                streamModel,
                popUpHelper,
                this
            )

            // Defaults to the first episode of the shown season only when none is chosen, so a
            // restored recent episode is kept even after switching to another season.
            if (currentEpisode == null) {
                currentEpisode = currentList.first()
                updatePlayTitle()
            }
            binding.rvEpisodes.adapter = episodeAdapter

        }
        // Focus ends on the trailer focus layout when the layout has one; when called from
        // onSeasonSelected, that method moves focus again afterwards.
        binding.layoutActions.layoutTrailerFocus?.run {
            requestFocus()
            requestFocusFromTouch()
        }
    }
}
