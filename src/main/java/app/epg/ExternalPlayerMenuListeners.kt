/*
 * Handles the long-press menus of episodes and catch-up programmes. Each listener builds the
 * stream URL and hands it to playPicked, along with the title and the current cast session.
 * playPicked first treats the item id as a position in the list of added external players, then
 * checks the fixed VLC, MX and cast entries. The session is held in a Ref.ObjectRef and read at
 * click time, so a session set after the menu was built is still used.
 */
package app.epg

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.ui2.EpisodeAdapter
import app.util.StreamUtils
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.velbevel.devplayer.activities.PlayExternalPlayerActivity
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import kotlin.jvm.internal.Ref

/** Plays [url] with the item picked in a stream's long-press menu: an added external player, VLC, MX or the cast device. */
private fun playPicked(
    item: MenuItem, players: ArrayList<ExternalPlayerModelClass>, context: Context,
    url: String, title: String?, session: Session?, popup: PopupMenu
): Boolean {
    // Ids from 0 to players.size - 1 stand for added players: with two players, id 1 starts
    // PlayExternalPlayerActivity with the second player's app name and package.
    if (item.itemId in players.indices) {
        val intent = Intent(context, PlayExternalPlayerActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("app_name", players[item.itemId].appName)
        intent.putExtra("package_name", players[item.itemId].packageName)
        context.startActivity(intent)
        return true
    }
    when (item.itemId) {
        com.altvmobile.xtream.R.id.play_with_vlc -> StreamUtils.launchExternalPlayer(context, url, "vlc")
        com.altvmobile.xtream.R.id.play_with_mx -> StreamUtils.launchExternalPlayer(context, url, "mx")
        com.altvmobile.xtream.R.id.play_with_cast -> {
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            // A missing title is sent as an empty string, and every URL goes out as buffered
            // video/mp4.
            metadata.putString(MediaMetadata.KEY_TITLE, title ?: "")
            val media = MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4").setMetadata(metadata).build()
            // A session that is absent or not a CastSession is passed as null.
            app.util.CastMediaHelper.loadRemoteMedia(media, session as? CastSession, context)
        }
        else -> return false
    }
    // Reached only after VLC, MX or cast; an unknown id has already returned false so that the
    // menu may handle it.
    popup.dismiss()
    return true
}

/** Long-press menu of an episode (EpisodeLongClickListener): external players, cast, download. */
class EpisodeExternalPlayerListener(
    private val players: ArrayList<ExternalPlayerModelClass>,
    private val context: Context,
    private val model: EpisodeSeasonModel,
    private val popup: PopupMenu,
    private val menu: StreamOptionsMenu,
    private val session: Ref.ObjectRef<Session>,
    private val backdropUrl: String?,
    private val callBack: EpisodeAdapter.EpisodeActionListener
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Download is checked before the players, so it goes to the callback's onEpisodeSelected
        // with the episode instead of being played.
        if (item.itemId == com.altvmobile.xtream.R.id.download) {
            callBack.onEpisodeSelected(model)
            popup.dismiss()
            return true
        }
        return playPicked(item, players, context, StreamUtils.buildSeriesUrl(model), model.title, session.element, popup)
    }
}

/** Long-press menu of a catch-up programme (MenuLongClickListener): plays its timeshift URL elsewhere. */
class ChannelExternalPlayerListener(
    private val players: ArrayList<ExternalPlayerModelClass>,
    private val context: Context,
    private val listing: EpgListing,
    private val streamId: String,
    private val popup: PopupMenu,
    private val session: Ref.ObjectRef<Session>
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean =
        playPicked(item, players, context, StreamUtils.buildTimeshiftUrl(listing, streamId), listing.title, session.element, popup)
}
