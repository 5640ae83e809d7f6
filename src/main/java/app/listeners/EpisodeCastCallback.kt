package app.listeners

import android.content.Context
import app.epg.StreamOptionsMenu
import app.interfaces.MovieDetailCallback
import app.util.StreamUtils
import com.google.android.gms.cast.framework.CastSession
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel

/**
 * Answer of the "play on Chromecast?" dialog of the series screen: yes sends the episode to the
 * connected cast session, no plays it on the device.
 */
class EpisodeCastCallback(
    private val context: Context,
    private val activity: SeriesDetailActivity,
    private val castSession: CastSession?,
    private val episode: EpisodeSeasonModel,
    private val imageUrl: String?,
    private val episodes: ArrayList<EpisodeSeasonModel>
) : MovieDetailCallback {

    override fun onDialogClick() {
        StreamOptionsMenu.sendToCast(context, castSession, episode, imageUrl)
    }

    override fun onDialogDismiss() {
        StreamUtils.playSeries(activity, episode, episodes, activity.streamModel)
    }
}
