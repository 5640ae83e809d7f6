/*
 * Shows the detail screen for one movie stream passed in the launching intent, filling its name,
 * poster, backdrop pager, related movies, favourite state and an optional YouTube trailer.
 * onCreate reads the "type", "model" and "category_id" extras and registers LiveData observers on
 * MovieSeriesViewModel before launching the view-model requests whose results those observers hand
 * to helper handler classes. Every tap on the listened views arrives in the single onClick, which
 * branches on view id. backdropList, streamModel and youTubePlayer are shared state read by the
 * loading, pager and trailer methods, so streamModel has to be set before loadMovieDetails or
 * setupTrailer runs.
 */
package com.velbevel.devplayer.activities

import app.ui2.ImagePagerAdapter
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.squareup.picasso.Picasso
import app.binding.ActivityMovieDetailBinding
import app.epg.DialogHelper
import app.epg.StreamOptionsMenu
import app.ui.DownloadHelper
import app.util.hide
import app.ui3.observeOnce
import app.util.show
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import kotlinx.coroutines.launch
import app.listeners.PagerTransformer
import app.database.AppPreferences
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher
import app.ui.ActivityResultObserver
import app.ui.MovieDetailActivityBase
import app.ui.MovieDetailBackCallback
import app.ui.MovieInfoHandler
import app.ui.StreamInfoHandler
import app.util.CustomToast
import app.util.ThemeHelper
import app.util.UiUtils
import app.util.isNetworkAvailable
import app.util.isTablet
import app.util.PermissionUtils.handlePermissionsResult

class MovieDetailActivity : MovieDetailActivityBase(), View.OnClickListener {
    /**
     * Scoped to this activity through viewModels(), so it survives the recreate() in
     * onConfigurationChanged while the views are rebuilt.
     */
    val viewModel: MovieSeriesViewModel by viewModels()
    /**
     * Backdrop URLs shown by the pager; loadMovieDetails clears it and seeds it with the stream
     * icon, and advanceBackdrop and loadBackdropImage index into it.
     */
    var backdropList: ArrayList<String> = ArrayList()
    lateinit var optionsMenu: StreamOptionsMenu
    /**
     * Null until the player's onReady fires; setupTrailer uses this to choose between reusing the
     * ready player and initializing the view.
     */
    var youTubePlayer: YouTubePlayer? = null
    var youTubeListener: AbstractYouTubePlayerListener? = null

    lateinit var dialogManager: DialogHelper
    lateinit var downloadHelper: DownloadHelper

    lateinit var binding: ActivityMovieDetailBinding

    var type: String = ""

    /**
     * Exposed as a plain field so Java-side helpers can read the model directly.
     */
    @JvmField
    var streamModel: StreamDataModel? = null
    var categoryId: String? = null
    var isFavourite = false
    /**
     * Renames the generated setter because the default name would clash on the JVM with the
     * setInfoVisible(Boolean) method below.
     */
    @set:JvmName("setInfoVisibleFlag")
    var isInfoVisible = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()

        // Tablet and phone layouts differ, which is why many binding views are nullable; focus
        // goes to whichever play control the current layout has.
        if (isTablet(this)) {
            binding.tvPlay?.isFocusable = true
            binding.tvPlay?.requestFocus()
        } else {
            binding.includeFavPlaylistTrailerLayout?.layoutPlay?.isFocusable = true
            binding.includeFavPlaylistTrailerLayout?.layoutPlay?.requestFocus()

            // Hides the ad containers again on every resume, not just on first start.
            binding.rlAds?.visibility = View.GONE
            binding.rlAds2?.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivFavouriteHeart,
            R.id.layoutFavourite -> {
                // Passes the current isFavourite so the view model can flip it; the favoriteState
                // observer then reports the new state.
                viewModel.viewModelScope.launch {
                    viewModel.toggleFavourite(isFavourite, streamModel)
                }
            }
            R.id.layoutPlaylist,
            R.id.tvPlayList -> {
                streamModel?.let {
                    dialogManager.showPlaylistDialog(this, it, null, null)
                }
            }

            R.id.layoutWatchTrailer,
            R.id.btnTrailer -> {
                val trailer = streamModel?.youtubeTrailer
                // Either opens the full-screen trailer player or, with no trailer id, shows a
                // toast only when the string resource is not empty.
                if (!trailer.isNullOrEmpty()) {
                    val intent = Intent(this, YouTubePlayerActivity::class.java)
                    intent.putExtra("youtube_trailer", trailer)
                    startActivity(intent)
                } else {
                    val message = getString(R.string.no_trailer_error)
                    if (message.isNotEmpty()) {
                        CustomToast.makeToast(
                            3000,
                            3,
                            this,
                            message
                        ).show()
                    }
                }
            }

            R.id.ivPlay,
            R.id.layoutPlay,
            R.id.tvPlay -> {
                // The one-shot observer is registered before the download check is launched, so
                // the result posted to playStreamData is not missed; a null streamId is sent as an
                // empty string.
                streamModel?.let { model ->
                    viewModel.playStreamData.observeOnce(
                        this,
                        ActivityResultObserver(this, 0)
                    )
                    viewModel.viewModelScope.launch {
                        viewModel.checkFileDownloadExist(model.streamId ?: "")
                    }
                }
            }

            R.id.ivBack,
            R.id.ivMainBack -> onBackPressedDispatcher.onBackPressed()

            R.id.layoutInfo -> {
                // Flips the stored flag and applies it, so repeated taps alternate the info
                // panels.
                isInfoVisible = !isInfoVisible
                setInfoVisible(isInfoVisible)
            }

            R.id.layoutDownload -> {
                streamModel?.let {
                    downloadHelper.startDownload(this, it, null)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The shared permission helper then handles the result, for example after a download has
        // asked for storage access.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@MovieDetailActivity,
            null
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the whole activity so the layout variant for the new configuration is inflated;
        // the view model and its data are kept.
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features and flags are set before super.onCreate and setContentView, since a
        // title feature cannot be requested once content exists.
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Let the content extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        ThemeHelper.applyTheme(this@MovieDetailActivity)
        binding = ActivityMovieDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTopDetails?.shadowLayout?.background = ThemeHelper.getThemeDrawable(this)

        Handler(Looper.getMainLooper())
        val intent: Intent = intent
        val action = intent.action
        // Defaults to "movie" when the extra is missing; the value later picks the playlist
        // category and is passed to the related-movies request.
        type = intent.extras?.getString("type") ?: "movie"
        streamModel = intent.extras?.getParcelable("model")

        // Back presses go through this callback instead of the default finish.
        onBackPressedDispatcher.addCallback(this, MovieDetailBackCallback(this))

        // Observers are attached before any view-model request is launched below, so results are
        // delivered to these handlers.
        viewModel.tmdbInfo.observe(this, LiveDataObserver(MovieInfoHandler(this)::onMovieInfoLoaded))
        viewModel.streamData.observe(this, LiveDataObserver(StreamInfoHandler(this)::onStreamDataLoaded))
        viewModel.favoriteState.observe(this, LiveDataObserver(FavoriteStateHandler(this)))
        viewModel.seriesStreams.observe(this, LiveDataObserver(WatchedStateHandler(this)))

        streamModel?.let {
            binding.tvName.text = it.name
            binding.includeAppBar?.tvTitle?.text = it.name
            val imageUrl: String? = it.streamIcon
            try {
                val poster = binding.ivPoster
                // Picasso is only called with a poster view present and a non-empty URL; loading
                // errors are caught and logged rather than crashing the screen.
                if (poster != null && !imageUrl.isNullOrEmpty()) {
                    Picasso.get().load(imageUrl).into(poster)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.viewModelScope.launch { viewModel.getMovieData(it) }
        } ?: finish()

        categoryId = intent.getStringExtra("category_id") ?: "-1"
        // Worked cases: extra "-3" stays "-3"; otherwise the extra is dropped and type "playlist"
        // uses the model's playlistCategoryId while any other type uses its categoryId, which may
        // be null.
        categoryId = if (categoryId == "-3") categoryId
        else if (type == "playlist") streamModel?.playlistCategoryId else streamModel?.categoryId

        loadMovieDetails()
        setInfoVisible(true)

        binding.apply {
            includeTopDetails?.backdropLayout?.setOnClickListener(this@MovieDetailActivity)
            includeTopDetails?.ivPlay?.setOnClickListener(this@MovieDetailActivity)
            ivMainBack?.setOnClickListener(this@MovieDetailActivity)
            includeAppBar?.ivBack?.setOnClickListener(this@MovieDetailActivity)
            includeInfo.ivFavouriteHeart?.setOnClickListener(this@MovieDetailActivity)
            btnTrailer?.setOnClickListener(this@MovieDetailActivity)
            tvPlayList?.setOnClickListener(this@MovieDetailActivity)
            tvPlay?.setOnClickListener(this@MovieDetailActivity)
        }
        binding.includeFavPlaylistTrailerLayout?.apply {
            layoutPlay?.setOnClickListener(this@MovieDetailActivity)
            layoutPlaylist.setOnClickListener(this@MovieDetailActivity)
            layoutDownload.setOnClickListener(this@MovieDetailActivity)
            layoutWatchTrailer.setOnClickListener(this@MovieDetailActivity)
            layoutInfo.setOnClickListener(this@MovieDetailActivity)
            layoutFavourite.setOnClickListener(this@MovieDetailActivity)

            // The download entry is visible according to UiUtils.isLockEnabled.
            layoutDownload.show(UiUtils.isLockEnabled)
            layoutInfo.hide(true)
        }

        binding.includeTopDetails?.shadowLayout?.background = ThemeHelper.getThemeDrawable(this)
    }

    /**
     * Loads only the first URL of backdropList into the backdrop view, with ImageLoadCallback
     * getting the view and this activity; an empty list leaves the view unchanged.
     */
    fun loadBackdropImage() {
        try {
            binding.ivBackdrop?.let { ivBackdrop ->
                if (backdropList.isNotEmpty()) {
                    val url = backdropList[0]
                    if (url.isNotEmpty()) {
                        Picasso.get().load(url).into(ivBackdrop, ImageLoadCallback(ivBackdrop, this))
                    } else {
                        loadBackdropImage()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the backdrop pager over backdropList, attaches the dot indicator to it and refreshes
     * the adapter so pages added before this call are shown.
     */
    fun setupBackdropPager() {
        try {
            binding.includeTopDetails?.viewPager?.let { pager ->
                val transformer = PagerTransformer()
                val adapter = ImagePagerAdapter(this, backdropList)

                pager.adapter = adapter
                pager.setPageTransformer(true, transformer)

                binding.includeTopDetails?.indicator?.attachToPager(pager, ViewPagerAttacher())
                pager.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves one page forward without wrapping: with 3 backdrops, item 1 goes to 2, while item 2 is
     * the last page and is only logged.
     */
    fun advanceBackdrop(currentItem: Int) {
        try {
            if (backdropList.isNotEmpty()) {
                if (currentItem == backdropList.size - 1) {
                    Log.i("MovieDetailActivity", currentItem.toString())
                } else {
                    val nextPageNum = currentItem + 1
                    if (nextPageNum < backdropList.size) {
                        binding.includeTopDetails?.viewPager?.let {
                            it.setCurrentItem(nextPageNum, true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Resets the screen for the current streamModel: shows the loading state, asks for related
     * movies on phones, rebuilds backdropList and checks the favourite state.
     */
    fun loadMovieDetails() {

        binding.includeTopDetails?.ivPlay?.isFocusable = true
        binding.includeTopDetails?.ivPlay?.requestFocus()
        binding.includeTopDetails?.tvMovieName?.text = streamModel?.name ?: ""

        binding.includeInfo.progressBarDetailsLoading.show(true)
        binding.btnTrailer?.hide(true)
        setInfoVisible(true)

        if (!isTablet(this)) {
            binding.ivMainBack?.isFocusable = true
            binding.ivMainBack?.requestFocus()
            // Also requests focus from touch mode so the back button holds focus on phones.
            binding.ivMainBack?.requestFocusFromTouch()
            binding.progressBarRelatedVideos?.show(true)

            binding.recyclerView?.isNestedScrollingEnabled = false
            binding.recyclerView?.setHasFixedSize(false)
            viewModel.viewModelScope.launch {
                // Asks for up to 15 movies from the same category as the current one.
                viewModel.getRelatedMovies(categoryId, type, "movie", 15)
            }

        } else binding.tvPlay?.requestFocus()
        // Cleared first so a second call does not append duplicate backdrops.
        backdropList.clear()

        // Check if the streamIcon of "streamModel" is empty OR not
        if (!streamModel?.streamIcon.isNullOrEmpty()) {
            backdropList.add(streamModel?.streamIcon!!)
            setupBackdropPager()
        }

        viewModel.viewModelScope.launch {
            viewModel.checkFavourite(streamModel)
        }
    }

    /**
     * Passes the flag to both info panels and stores it, keeping isInfoVisible in step with what
     * onClick toggles.
     */
    fun setInfoVisible(isVisible: Boolean) {
        binding.llMovieDetails?.hide(isVisible)
        binding.includeInfo.infoLayout.hide(isVisible)

        isInfoVisible = isVisible
    }

    fun setupTrailer() {
        // The trailer is used only when "lockLol" is not stored as false, "enableMovieTrailer" is
        // true, the network is up and a trailer id exists. With no preferences at all the second
        // check gives null != true, so the backdrop path is taken.
        if (AppPreferences.prefs?.getBoolean("lockLol", true) == false
            || AppPreferences.prefs?.getBoolean("enableMovieTrailer", false) != true
            || !isNetworkAvailable(true)
            || streamModel?.youtubeTrailer.isNullOrEmpty()
        ) {
            // Fallback layout: the static backdrop is shown and the player view is hidden.
            binding.includeTopDetails?.backdropLayout?.show(true)
            binding.youtubePlayerView?.hide(true)
            binding.includeFavPlaylistTrailerLayout?.layoutPlay?.hide(true)
            binding.tvName.hide(true)
        } else {
            // Layouts without a player view leave the screen as it is.
            val playerView = binding.youtubePlayerView ?: return

            playerView.apply {
                show(true)
            }.also {
                binding.includeTopDetails?.backdropLayout?.hide(true)
                binding.includeFavPlaylistTrailerLayout?.layoutPlay?.show(true)
                binding.tvName.show(true)
            }

            // loadVideo returns Unit, so the run block executes only when no player is ready yet;
            // a ready player just loads the trailer again from the start.
            youTubePlayer?.loadVideo(
                streamModel?.youtubeTrailer ?: "", 0f
            ) ?: run {
                // Registering the view as a lifecycle observer ties the player to the activity's
                // lifecycle.
                lifecycle.addObserver(playerView)
                youTubeListener = object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        this@MovieDetailActivity.youTubePlayer = youTubePlayer
                        // The "autoPlayMovieTrailer" setting decides between loadVideo, which
                        // starts playback, and cueVideo, which prepares the video without playing.
                        if (AppPreferences.prefs?.getBoolean(
                                "autoPlayMovieTrailer", false
                            ) == true
                        ) {
                            youTubePlayer.loadVideo(
                                streamModel?.youtubeTrailer ?: "", 0f
                            )
                        } else youTubePlayer.cueVideo(
                            streamModel?.youtubeTrailer ?: "", 0f
                        )
                    }

                    override fun onError(
                        youTubePlayer: YouTubePlayer,
                        state: PlayerError
                    ) {
                        // On any player error the player is released and the backdrop is shown in
                        // its place, so the screen keeps an image.
                        playerView.release()
                        binding.includeTopDetails?.backdropLayout?.show(true)
                        playerView.hide(true)
                    }
                }
                // Player options: controls are shown only when "showMovieTrailerControls" is true;
                // rel 0, ivLoadPolicy 3 and ccLoadPolicy 1 set the iframe player's related-video,
                // annotation and caption behaviour.
                playerView.initialize(
                    youTubeListener!!,
                    true,
                    IFramePlayerOptions.Builder()
                        .controls(
                            if (AppPreferences.prefs?.getBoolean(
                                    "showMovieTrailerControls", false
                                ) == true
                            ) 1 else 0
                        )
                        .rel(0)
                        .ivLoadPolicy(3)
                        .ccLoadPolicy(1)
                        .build()
                )
            }
        }
    }
}
