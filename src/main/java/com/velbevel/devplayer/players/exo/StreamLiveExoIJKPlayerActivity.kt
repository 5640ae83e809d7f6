/*
 * Plays live channels with a program guide, using either the default player layout or an Exo
 * layout depending on a shared flag. onCreate wires view-model LiveData to handler objects and
 * reads the launch intent, which carries either a category or a single stream; in the stream case
 * it asks the view model for that category's live streams. Channel stepping and selection move the
 * shared index BaseExoPlayerActivity.pendingRequestCode over the shared stream list. playCurrent
 * turns that index into the current stream, title, logo, URL and guide request. Most state sits in
 * BaseExoPlayerActivity's companion, so every method reads and writes the same current stream,
 * category and list.
 */
package com.velbevel.devplayer.players.exo

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.category.LiveCategoryDialogFragment
import app.player.CategoryAdapter
import app.player.CategoryHolder
import app.player.CurrentProgramTimeHandler
import app.player.DownloadHelper
import app.player.LiveActivityBase
import app.player.NextProgramNameHandler
import app.player.NextProgramTimeHandler
import app.player.RetryDownloadTask
import app.database.AppPreferences
import app.ui.ClickListenerBack
import app.ui.ClickListenerNext
import app.ui2.EpgAdapter
import app.util.StreamUtils
import app.util.ThemeHelper
import app.util.UiUtils
import com.altvmobile.xtream.R
import com.bumptech.glide.Glide
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.players.viewmodels.getExternalEPG
import com.velbevel.devplayer.players.viewmodels.getInternalEPG

/**
 * Category changes from the live category dialog arrive through onCategoryChanged.
 */
class StreamLiveExoIJKPlayerActivity : LiveActivityBase(),
    LiveCategoryDialogFragment.CategoryChangeListener {

    /**
     * URL built for the current stream in playCurrent and handed to castOrPlayUrl.
     */
    var streamUrl: String? = null
    /**
     * Stream type from the intent: "playlist" is folded into "live", and a missing extra also
     * means "live".
     */
    var streamType2: String = "live"
    var action: String? = null
    /**
     * Guide entries shown by showEpgDialog; no dialog opens while this list is empty.
     */
    var epgList: ArrayList<EpgListing> = ArrayList()

    companion object {
        @JvmField
        val defaultIndex: Int = 0
    }

    // ======================
    // LOAD EPG
    // ======================
    fun loadEpg(ifNotFound: Boolean) {
        // Does nothing when no current stream is set.
        BaseExoPlayerActivity.currentStream?.also {
            val model = playerViewModel
            // With ifNotFound true, the guide fields are set to the no-program text with zero
            // progress and empty times before the fetch, so the prior stream's guide is replaced
            // right away.
            if (ifNotFound) {
                // Show the placeholder text until the guide arrives
                val noProgram = model.resourceProvider.getString(R.string.no_program_found)
                val epgInfo = model.epgInfo
                epgInfo.setProgress(0)
                epgInfo.setCurrentProgram(noProgram)
                epgInfo.setCurrentTime("")
                epgInfo.setNextProgram(noProgram)
                epgInfo.setNextTime("")
            }
            // The external guide is used when the preference is true and also when preferences or
            // the key are missing; only an explicit false selects the internal guide.
            if (AppPreferences.prefs?.getBoolean("external_epg", true) ?: true) {
                model.getExternalEPG(it, 4)
            } else {
                model.getInternalEPG(it)
            }
        }
    }

    // ======================
    // EPG DIALOG
    // ======================
    fun showEpgDialog() {
        // A press while the controls are hidden only shows the controller; the dialog opens on a
        // press while they are visible.
        if (isControllerVisible()) {
            if (epgList.isNotEmpty()) {

                val programList = epgList

                // Any failure while building or showing the dialog is printed and swallowed.
                try {
                    val dialog = Dialog(this)
                    dialog.window?.attributes?.windowAnimations =
                        R.style.DialogAnimationBottomToTop

                    // The title feature must be requested before setContentView, otherwise the
                    // platform throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.show_category_dialog)

                    // If the dialog has no window, nothing is wired up or shown.
                    dialog.window?.let { window ->
                        val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
                        val recyclerView =
                            dialog.findViewById<RecyclerView>(R.id.recyclerView)

                        recyclerView?.layoutManager = LinearLayoutManager(this)

                        val epgAdapter = EpgAdapter(this, programList)
                        recyclerView?.adapter = epgAdapter

                        ivCancel.setOnClickListener {
                            dialog.dismiss()
                        }

                        // The dialog fills the screen, with the overlay colour as its background.
                        window.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        window.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(this, R.color.colorOverlay)
                            )
                        )

                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else showController()
    }

    // ======================
    // CATEGORY CHANGE
    // ======================
    override fun onCategoryChanged() {
        // Falls back to id "0" when there is no current stream; if no id matches, selectStreamById
        // plays index 0.
        val currentStreamId = BaseExoPlayerActivity.currentStream?.streamId ?: "0"
        selectStreamById(currentStreamId)
        // Clearing the reference makes the next onChannelAction take the no-controller branch.
        controllerFragment = null
    }

    /**
     * Empty: seeking has no effect in this activity.
     */
    override fun seekAndPlay(position: Long, playWhenReady: Boolean) {}

    // ======================
    // ON CREATE
    // ======================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied after super.onCreate and before any content view is set.
        ThemeHelper.applyTheme(this)

        setContentView(
            if (BaseExoPlayerActivity.isDefaultPlayer)
                playerBinding.root
            else exoBinding.root
        )

        // Cleared while this activity lives and set back in onDestroy; onChannelAction only opens
        // the guide while it is false.
        UiUtils.isDarkTheme = false

        // Each LiveData gets its own handler object that receives this activity.
        playerViewModel.streamList.observe(this, Observer(LiveListHandler(this)))
        playerViewModel.selectedIndex.observe(this, Observer(RetryDownloadTask(this)))
        playerViewModel.epgListings.observe(this, Observer(CategoryAdapter(this)))
        playerViewModel.currentProgramName.observe(this, Observer(DownloadHelper(this)))
        playerViewModel.nextProgramTime.observe(this, Observer(NextProgramTimeHandler(this)))
        playerViewModel.nextProgramName.observe(this, Observer(NextProgramNameHandler(this)))
        playerViewModel.currentProgramTime.observe(
            this,
            Observer(CurrentProgramTimeHandler(this))
        )
        playerViewModel.progressPosition.observe(this, Observer(CategoryHolder(this)))

        streamType2 = intent?.getStringExtra("type") ?: "live"
        // The shared streamType is forced to "live" whatever the intent says.
        BaseExoPlayerActivity.streamType = "live"
        streamType2 =
            if (streamType2 == "playlist")
                "live"
            else streamType2
        action = intent.action


        // The EPG button comes from the binding for the default player; in the Exo layout it is
        // looked up by id and may be absent.
        if (BaseExoPlayerActivity.isDefaultPlayer)
            playerBinding.controls.btnEpg.setOnClickListener(ClickListenerBack(
                11, this));
        else {
            val epgButton = findViewById<TextView>(R.id.buttonEpg)
            epgButton?.setOnClickListener(ClickListenerNext(
                12, this));
        }

        // The player is initialised before the intent decides what to load.
        initPlayer()

        // Launches with action "live_category" carry a category model; without one the player is
        // closed and the activity finished.
        if (action != null && action == "live_category") {
            BaseExoPlayerActivity.currentCategory =
                intent.getParcelableExtra("model")

            if (BaseExoPlayerActivity.currentCategory == null) {
                closePlayer()
                finish()
            }

        } else {

            // Other launches carry a single stream, and a fresh category is built for it.
            BaseExoPlayerActivity.currentStream =
                intent.getParcelableExtra("model")

            BaseExoPlayerActivity.currentCategory = CategoryModel()

            val categoryId =
                intent?.getStringExtra("category_id")

            // An intent category id of "-3" is kept as is; otherwise the stream's category is
            // used, or "-1" when it has none.
            if (categoryId != null && categoryId == "-3") {
                BaseExoPlayerActivity.currentCategory?.categoryId =
                    categoryId
            } else {
                BaseExoPlayerActivity.currentCategory?.categoryId =
                    BaseExoPlayerActivity.currentStream?.categoryId ?: "-1"
            }

            // Streams are requested only on this branch; the category branch loads nothing here.
            playerViewModel.loadStreams(
                "live",
                BaseExoPlayerActivity.currentCategory?.categoryId,
                "live"
            )
        }
    }

    // ======================
    // DESTROY
    // ======================
    override fun onDestroy() {
        super.onDestroy()
        // Restores the flag cleared in onCreate.
        UiUtils.isDarkTheme = true
    }

    // ======================
    // CHANNEL ACTIONS
    // ======================
    override fun onChannelAction() {

        // If a controller fragment is attached, the action only dismisses it. Otherwise controls
        // are hidden and the guide dialog is posted to the UI thread, as long as the activity is
        // not finishing and isDarkTheme is false.
        controllerFragment?.let { controller ->

            if (controller.isAdded && !controller.isDetached) {
                controller.dismiss()
                controllerFragment = null
            } else {
                hidePlayerControls()

                if (!isFinishing && !UiUtils.isDarkTheme) {
                    runOnUiThread(Runnable { showEpgDialog() })
                }
            }

        } ?: run {
            hidePlayerControls()

            if (!isFinishing && !UiUtils.isDarkTheme) {
                runOnUiThread(Runnable { showEpgDialog() })
            }
        }
    }

    override fun showSettings() {}

    override fun setAspectRatio2(resizeMode: Int) {
        // Only resize mode 0 refreshes the guide, and it does so without resetting the displayed
        // fields.
        if (resizeMode == 0)
            loadEpg(false)
    }

    override fun updateLiveInfo() {
        // Opens the guide dialog 3000 ms later through messageHandler.
        messageHandler.postDelayed(Runnable { showEpgDialog() }, 3000L)
    }

    // ======================
    // STREAM CONTROL
    // ======================
    override fun onPlayerStateChanged() {
        // Next channel with wrap-around: with 5 streams index 4 becomes 0 and any other index adds
        // 1. An empty list leaves the index unchanged, and playCurrent then does nothing.
        if (!BaseExoPlayerActivity.streamList.isNullOrEmpty()) {
            BaseExoPlayerActivity.pendingRequestCode =
                if (BaseExoPlayerActivity.pendingRequestCode ==
                    BaseExoPlayerActivity.streamList.size - 1
                ) 0
                else BaseExoPlayerActivity.pendingRequestCode + 1
        }

        playCurrent()
    }

    override fun onPlayPauseChanged() {
        // Previous channel with wrap-around: with 5 streams index 0 becomes 4 and any other index
        // subtracts 1.
        if (!BaseExoPlayerActivity.streamList.isNullOrEmpty()) {
            BaseExoPlayerActivity.pendingRequestCode =
                if (BaseExoPlayerActivity.pendingRequestCode == 0)
                    BaseExoPlayerActivity.streamList.size - 1
                else
                    BaseExoPlayerActivity.pendingRequestCode - 1
        }

        playCurrent()
    }

    fun playCurrent() {
        // Any exception from the steps below is printed and swallowed.
        try {
            if (BaseExoPlayerActivity.streamList.isNotEmpty()) {

                BaseExoPlayerActivity.currentStream =
                    BaseExoPlayerActivity.streamList[
                        BaseExoPlayerActivity.pendingRequestCode
                    ]

                // The title is num, a dash and name, for example "7-News"; a null name gives "7-".
                setVideoTitle(
                    "${BaseExoPlayerActivity.currentStream!!.num}-${BaseExoPlayerActivity.currentStream!!.name ?: ""}"
                )

                loadLogo(BaseExoPlayerActivity.currentStream?.streamIcon)
                streamUrl = StreamUtils.buildMovieUrl(BaseExoPlayerActivity.currentStream)

                // The URL is built for every stream but only playable ones are played; the guide
                // loads either way.
                if (BaseExoPlayerActivity.currentStream!!.isPlayable()) {
                    castOrPlayUrl(streamUrl)
                }

                // Guide fields are reset to the placeholder before fetching.
                loadEpg(true)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ======================
    // LOAD STREAM BY ID
    // ======================
    fun selectStreamById(streamId: String?) {

        // An empty or null list closes the player instead of selecting.
        if (BaseExoPlayerActivity.streamList.isNullOrEmpty()) {
            closePlayer()
            return
        }

        // The index defaults to 0, so an id that matches nothing plays the first stream.
        var index = 0

        for (i in BaseExoPlayerActivity.streamList.indices) {
            val item = BaseExoPlayerActivity.streamList[i]

            // A null streamId argument never matches, because null item ids compare as empty
            // strings.
            if ((item.streamId ?: "") == streamId) {
                index = i
                // Among duplicate ids, the first match wins.
                break
            }
        }

        BaseExoPlayerActivity.pendingRequestCode = index

        playCurrent()
    }

    // ======================
    // LOGO
    // ======================
    fun loadLogo(iconUrl: String?) {

        // The target view is the binding icon for the default player and the Exo player's logo
        // view otherwise.
        val coverImageView =
            if (BaseExoPlayerActivity.isDefaultPlayer)
                playerBinding.controls.liveStreamIcon
            else
                playerViewModel.exoPlayer?.logoView

        // Glide loads the icon only when a URL is present and the Exo logo view exists; otherwise
        // the app logo is set directly.
        if (!iconUrl.isNullOrEmpty() &&
            playerViewModel.exoPlayer?.logoView != null
        ) {
            coverImageView?.let {
                Glide.with(this)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_app_logo)
                    .fitCenter()
                    .into(it)
            }
        } else {
            coverImageView?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_app_logo
                )
            )
        }
    }

    override fun onBackPressed() {
        // Back goes to closePlayer without calling super.
        closePlayer()
    }
}
