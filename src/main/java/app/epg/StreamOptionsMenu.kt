/*
 * Builds and handles the overflow popup for a single stream. showOptionsMenu sets which items are
 * visible from the list type, the stream type, the favourite table and the current Cast session,
 * adds one item per external player, and hands all of this to MenuItemClickListener. The listener
 * turns each choice into an action: launching a player or activity, casting, changing favourites
 * or playlists through StreamDatabase, opening a recording dialog, or asking for delete
 * confirmation. Favourite and playlist removals go through removeFromList, which reports the
 * resulting membership to the caller's ChannelEventListener, and favourite changes also clear the
 * matching category cache held in the companion object.
 */
package app.epg

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.PopupMenu
import app.cache.LiveCategoryCache
import app.cache.MovieCategoryCache
import app.cache.SeriesCategoryCache
import app.database.AppPreferences
import app.database.ExternalPlayerDatabase
import app.database.RecentWatchDatabase
import app.database.StreamDatabase
import app.interfaces.ChannelEventListener
import app.listeners.ItemClickListener
import app.interfaces.ResultCallback
import app.ui.DialogDismissListener
import app.util.ButtonFocusListener
import app.util.CastLauncher
import app.util.CastStatusChecker
import app.util.CastMediaHelper
import app.util.confirmDelete
import app.util.DownloadFileClickListener
import app.util.PermissionUtils
import app.util.StreamUtils
import app.util.isAlwaysTrue
import com.altvmobile.xtream.R
import com.altvmobile.xtream.R.id
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.activities.PlayExternalPlayerActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.devplayer.models.StreamDataModel
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage

/**
 * Holds the databases and helpers used by the popup's actions; MenuItemClickListener reaches them
 * through the instance passed to it.
 */
class StreamOptionsMenu(
    val externalPlayerDatabase: ExternalPlayerDatabase,
    val streamDataBase: StreamDatabase,
    val recentWatchDataBase: RecentWatchDatabase,
    val playbackHelper: EpgLoader,
    val playlistHelper: DialogHelper,
    val toastMaker: ToastMaker
) {

    /**
     * Shows the popup anchored on anchorView. The type argument names the list the item is shown
     * from, such as "playlist", "favourite" or "recent_watch_movie", and is passed on to the click
     * listener, which uses it when deleting.
     */
    fun showOptionsMenu(
        context: Context,
        anchorView: View,
        model: StreamDataModel,
        type: String,
        callback: ChannelEventListener
    ) {

        val popupMenu = PopupMenu(context, anchorView)
        popupMenu.inflate(R.menu.menu_option_vls_mx_dwnld_fav)

        val menu = popupMenu.menu

        // Add-to-playlist is offered by default and is swapped for removal only when the item is
        // already shown inside a playlist.
        menu.findItem(id.add_to_playlist).isVisible = true

        if (type == "playlist") {
            menu.findItem(id.add_to_playlist).isVisible = false
            menu.findItem(id.remove_from_playlist).isVisible = true
        }

        // In the favourites list the item is known to be a favourite, so the database is queried
        // only for other lists; either way exactly one of favourite and unfavorite ends up
        // visible.
        if (type == "favourite") {
            menu.findItem(id.unfavorite).isVisible = true
            menu.findItem(id.favoirte).isVisible = false
        } else {
            if (streamDataBase.isFavourite(model)) {
                menu.findItem(id.unfavorite).isVisible = true
                menu.findItem(id.favoirte).isVisible = false
            } else {
                menu.findItem(id.unfavorite).isVisible = false
                menu.findItem(id.favoirte).isVisible = true
            }
        }

        // Recently watched entries and items of the "-4" category can be deleted
        if (type == "recent_watch_movie" || type == "recent_watch_series") {
            menu.findItem(id.delete).isVisible = true
        } else if ((model.categoryId ?: "") == "-4") {
            menu.findItem(id.delete).isVisible = true
        }

        // Stays null for series and when the Cast lookup fails before assignment; the click
        // listener receives it as it stands.
        var castSession: CastSession? = null

        try {

            // Series never have the cast item toggled here. For other types the item is visible
            // only while a session is connected, so a missing session gives null, which maps to
            // false and hides the item.
            if (model.streamType != "series") {

                val castContext = CastContext.getSharedInstance()
                castSession = castContext?.sessionManager?.currentCastSession

                val castItem = menu.findItem(id.play_with_cast)
                castItem.isVisible = castSession?.isConnected ?: false
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("df", "" + e)
        }

        // The listener maps clicked item ids back to this list by index, so it must be the same
        // list given to addExternalPlayerMenuItems.
        val streamType = model.streamType
        var players: ArrayList<ExternalPlayerModelClass> = ArrayList()

        if (streamType == "series") {

            // Series get external-player items only when the stored login type is "xtream code
            // m3u". A missing preference or prefs object falls back to "xtream code api", which
            // leaves players empty.
            val loginType = AppPreferences.prefs?.getString(
                "login_type",
                "xtream code api"
            ) ?: "xtream code api"

            if (loginType == "xtream code m3u") {

                players = externalPlayerDatabase.getExternalPlayers()
                addExternalPlayerMenuItems(popupMenu, players)
            }

        } else if (streamType == "live") {

            // Live streams get the external players plus the recording item; all other non-series
            // types get the players with recording hidden.
            players = externalPlayerDatabase.getExternalPlayers()

            addExternalPlayerMenuItems(popupMenu, players)

            menu.findItem(id.recording).isVisible = true

        } else {

            players = externalPlayerDatabase.getExternalPlayers()

            addExternalPlayerMenuItems(popupMenu, players)

            menu.findItem(id.recording).isVisible = false
        }

        // The listener captures the state of this popup, so a new listener is built on every call.
        popupMenu.setOnMenuItemClickListener(
            MenuItemClickListener(
                players,
                context,
                model,
                popupMenu,
                this,
                callback,
                castSession,
                type
            )
        )

        popupMenu.show()
    }

    companion object {

        /**
         * Adds one item per player in group 0, with itemId and order both equal to the list index;
         * for example, three players become ids 0, 1 and 2 in list order. An empty list adds
         * nothing.
         */
        @JvmStatic
        fun addExternalPlayerMenuItems(popupMenu: PopupMenu, players: ArrayList<ExternalPlayerModelClass>) {

            if (players.isNotEmpty()) {

                for (i in players.indices) {

                    popupMenu.menu.add(0, i, i, players[i].appName)
                }
            }
        }

        /**
         * Drops the cached category data for the given stream type so the next read has to reload
         * it; a null or unknown type leaves every cache untouched.
         */
        @JvmStatic
        fun clearCache(instance: StreamOptionsMenu, streamType: String?) {

            when (streamType) {

                "live" -> LiveCategoryCache.cache = null
                "movie" -> MovieCategoryCache.cache = null
                "series" -> SeriesCategoryCache.cache = null
            }
        }

        /**
         * Casts a series episode. Without a session it does nothing; otherwise it builds title and
         * image metadata, resolves the playable URL asynchronously and loads the result on the
         * receiver.
         */
        @JvmStatic
        fun sendToCast(
            context: Context,
            castSession: CastSession?,
            model: EpisodeSeasonModel?,
            url: String?
        ) {

            if (castSession != null) {

                val mediaMetadata = MediaMetadata(1)

                // A null model gives an empty title rather than skipping the field.
                val title = model?.title ?: ""

                mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", title)

                val modelImage = model?.movieimage

                // The image source is chosen in order: the model's movieimage, then the given url.
                // When both are null or empty no image is attached, and an empty movieimage with a
                // non-empty url uses url.
                val imageUrl =
                    when {
                        !modelImage.isNullOrEmpty() -> model?.movieimage
                        url.isNullOrEmpty() -> ""
                        else -> url
                    }

                if (!imageUrl.isNullOrEmpty()) {

                    val webImage = WebImage(Uri.parse(imageUrl), 0, 0)
                    mediaMetadata.addImage(webImage)
                }

                // This URL is built from the model and serves both as input to the resolver and as
                // the fallback when the resolver returns an empty string.
                val entredVideoUrl =
                    StreamUtils.buildSeriesUrl(model)

                val main = Handler(Looper.getMainLooper())

                // The progress dialog opened here is closed inside the resolver callback.
                CastStatusChecker.showProgressDialog(context)

                CastMediaHelper.resolveStreamUrl(
                    context,
                    object : ItemClickListener {
                        override fun onItemClick(videoUrl: String) {

                            CastStatusChecker.dismissProgressDialog()

                            val explorerVideoUrl =
                                videoUrl.ifEmpty {
                                    entredVideoUrl
                                }

                            val mediaInfo =
                                MediaInfo.Builder(explorerVideoUrl)
                                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                                    .setContentType("video/mp4")
                                    .setMetadata(mediaMetadata)
                                    .build()

                            // Posting to the main looper makes the load run on the main thread,
                            // whichever thread delivers onItemClick.
                            main.post {

                                CastMediaHelper.loadRemoteMedia(
                                    mediaInfo,
                                    castSession,
                                    context
                                )
                            }
                        }
                    },
                    entredVideoUrl
                )
            }
        }
    }

    /**
     * Handles clicks for one popup instance. It first checks external-player items by index, then
     * dispatches menu resource ids in the when block.
     */
    private class MenuItemClickListener(
        private val players: ArrayList<ExternalPlayerModelClass>,
        private val context: Context,
        private val model: StreamDataModel,
        private val popup: PopupMenu,
        private val streamOptionsMenu: StreamOptionsMenu,
        private val callback: ChannelEventListener,
        private val castSession: CastSession?,
        private val type: String
    ) : PopupMenu.OnMenuItemClickListener {

        override fun onMenuItemClick(item: MenuItem): Boolean {

            try {

                // External-player items were added with itemId equal to their index in players. A
                // match at i launches PlayExternalPlayerActivity with the stream URL and the app
                // name and package name of players[i], and stops the loop.
                if (players.isNotEmpty()) {

                    for (i in players.indices) {

                        if (item.itemId == i) {

                            val addPlayer =
                                Intent(context, PlayExternalPlayerActivity::class.java)

                            addPlayer.putExtra(
                                "url",
                                StreamUtils.buildMovieUrl(model)
                            )

                            addPlayer.putExtra(
                                "app_name",
                                players[i].appName
                            )

                            addPlayer.putExtra(
                                "package_name",
                                players[i].packageName
                            )

                            if (isAlwaysTrue()) {

                                AppPreferences.prefs?.getBoolean(
                                    "isActive",
                                    true
                                )

                                context.startActivity(addPlayer)
                            }

                            break
                        }
                    }
                }

            } catch (e: Exception) {

                // Any exception while building or starting the external-player intent is printed,
                // and handling still continues into the when block.
                e.printStackTrace()
            }

            val callbackProxy = callback
            val menuItemId = item.itemId

            // This block runs after the external-player check for every click; an id that matches
            // no branch does nothing.
            when (menuItemId) {

                // MX and VLC both receive the URL from StreamUtils.buildMovieUrl and differ only
                // in the player key passed to launchExternalPlayer.
                id.play_with_mx -> {

                    if (isAlwaysTrue()) {

                        AppPreferences.prefs?.getBoolean(
                            "isActive",
                            true
                        )

                        StreamUtils.launchExternalPlayer(
                            context,
                            StreamUtils.buildMovieUrl(model),
                            "mx"
                        )
                    }

                    popup.dismiss()
                }

                id.play_with_vlc -> {

                    if (isAlwaysTrue()) {

                        AppPreferences.prefs?.getBoolean(
                            "isActive",
                            true
                        )

                        StreamUtils.launchExternalPlayer(
                            context,
                            StreamUtils.buildMovieUrl(model),
                            "vlc"
                        )
                    }

                    popup.dismiss()
                }

                id.play_with_cast -> {

                    // Uses the session captured when the menu was built, which is null for series
                    // and when no connected session was found.
                    CastLauncher.castStream(
                        context,
                        castSession,
                        model
                    )
                }

                id.favoirte -> {

                    if (model != null) {

                        // The model is wrapped in a one-element list because addAllStreams takes a
                        // list. Its boolean result decides both the callback value and which toast
                        // is shown.
                        val list = ArrayList<StreamDataModel>()
                        list.add(model)

                        val added =
                            streamOptionsMenu.streamDataBase.addAllStreams(
                                "favourite",
                                list,
                                false
                            )

                        if (added) {

                            // The value passed is the resulting favourite state: true after a
                            // successful add, false when the add failed.
                            callbackProxy.onFavouriteChanged(true)

                            streamOptionsMenu.toastMaker.showShortToastRes(
                                R.string.add_to_fav
                            )

                        } else {

                            callbackProxy.onFavouriteChanged(false)

                            streamOptionsMenu.toastMaker.showLongToastRes(
                                R.string.error_on_adding_fav
                            )
                        }
                    }

                    // Runs whether or not the add succeeded.
                    clearCache(streamOptionsMenu, model.streamType)

                    popup.dismiss()
                }

                id.unfavorite -> {

                    // Reports through FavouriteResultCallback, so onFavouriteChanged receives
                    // false after a successful removal and true when the item could not be
                    // removed.
                    streamOptionsMenu.removeFromList(
                        model,
                        "favourite",
                        FavouriteResultCallback(callbackProxy)
                    )

                    clearCache(streamOptionsMenu, model.streamType)

                    popup.dismiss()
                }

                id.recording -> {

                    // Nothing happens when checkPermission returns false.
                    if (PermissionUtils.checkPermission(context)) {

                        val state =
                            AppPreferences.prefs?.getString(
                                "recording_current_status",
                                ""
                            ) ?: ""

                        // A stored status of "processing" blocks a second recording; a missing
                        // status is read as empty and lets the dialog open.
                        if (state == "processing") {

                            streamOptionsMenu.toastMaker.showLongToast(
                                "Recording is already in progress"
                            )

                        } else {

                            try {

                                val dialog = Dialog(context)

                                dialog
                                    .window
                                    ?.attributes
                                    ?.windowAnimations =
                                    R.style.DialogAnimationBottomToTop

                                // The no-title feature has to be requested before setContentView,
                                // because Android rejects window features once content has been
                                // set.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setContentView(R.layout.recording_confirmaton_dialog)

                                val start = dialog.findViewById<Button>(id.buttonPositive)
                                val canc = dialog.findViewById<Button>(id.buttonNegative)
                                val et_duration = dialog.findViewById<EditText>(id.et_duration)
                                val et_file_name = dialog.findViewById<EditText>(id.et_file_name)

                                start.text = context.getString(R.string.start)

                                // The start button hands the file-name and duration fields, the
                                // stream and the dialog to DownloadFileClickListener, which acts
                                // on the values entered.
                                start.setOnClickListener(
                                    DownloadFileClickListener(
                                        et_file_name,
                                        et_duration,
                                        context,
                                        model,
                                        dialog
                                    )
                                )

                                canc.setOnClickListener(
                                    DialogDismissListener(dialog, 5)
                                )

                                start.onFocusChangeListener =
                                    ButtonFocusListener(start, context, false)

                                canc.onFocusChangeListener =
                                    ButtonFocusListener(canc, context, false)

                                // A transparent window background lets the layout's own background
                                // show without the default dialog frame.
                                dialog.window?.setBackgroundDrawable(
                                    ColorDrawable(Color.TRANSPARENT)
                                )

                                dialog.show()

                            } catch (e: Exception) {

                                e.printStackTrace()
                            }
                        }
                    }
                }

                id.delete -> {

                    // The type is passed along so the delete listener can tell which list the item
                    // came from, for example "recent_watch_movie" as against a "-4" category item.
                    confirmDelete(
                        context,
                        DeleteConfirmListener(
                            type,
                            streamOptionsMenu,
                            model,
                            callbackProxy
                        )
                    )
                }

                id.remove_from_playlist -> {

                    // Removal from a playlist runs only after the user confirms.
                    // PlaylistRemoveAction carries the menu, the model and a callback wrapping the
                    // channel listener.
                    app.util.DialogHelper.showConfirmDialog(
                        context,
                        null,
                        null,
                        PlaylistRemoveAction(
                            streamOptionsMenu,
                            model,
                            PlaylistResultCallback(callbackProxy)
                        )
                    )
                }

                id.add_to_playlist -> {

                    // The playlist dialog receives the channel listener itself rather than a
                    // wrapped callback.
                    streamOptionsMenu.playlistHelper.showPlaylistDialog(
                        context,
                        model,
                        null,
                        callbackProxy
                    )

                    popup.dismiss()
                }

                id.catchup -> {

                    // Opens catch-up for this stream by passing its streamId under "stream_id".
                    context.startActivity(
                        Intent(context, CatchUpActivity::class.java)
                            .putExtra("stream_id", model.streamId)
                    )
                }
            }

            // Returns false for every item, including those handled above.
            return false
        }
    }

    /**
     * Deletes the item from the list named by tag and reports the outcome. A null model makes no
     * database call, shows no toast and never invokes the callback.
     */
    fun removeFromList(
        model: StreamDataModel?,
        tag: String,
        callback: ResultCallback?
    ) {

        if (model != null) {

            // The categoryId variable here holds model.streamType, which is passed to
            // deleteStream. Series are keyed by seriesId and everything else by streamId.
            val categoryId = model.streamType

            val streamId =
                when (categoryId) {

                    "series" -> model.seriesId
                    else -> model.streamId
                }

            val isRemoved =
                streamDataBase.deleteStream(
                    streamId,
                    categoryId,
                    tag
                )

            if (isRemoved) {

                // The toast text depends only on whether tag is "playlist"; every other tag,
                // including "favourite", uses the favourite messages.
                if (tag == "playlist") {

                    toastMaker.showShortToastRes(
                        R.string.remove_from_playlist
                    )

                } else {

                    toastMaker.showShortToastRes(
                        R.string.remove_from_fav
                    )
                }

                // The callback gets false after a successful delete and true after a failed one,
                // which is whether the item is still in the list.
                callback?.onResult(false)

            } else {

                if (tag == "playlist") {

                    toastMaker.showLongToastRes(
                        R.string.error_add_playlist_data
                    )

                } else {

                    toastMaker.showLongToastRes(
                        R.string.error_on_remove_tofav
                    )
                }

                callback?.onResult(true)
            }
        }
    }
}
