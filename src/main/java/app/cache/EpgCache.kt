package app.cache

import com.velbevel.devplayer.models.EpisodeSeasonModel

/** Episodes of the series last opened (get_series_info), handed from the repository to the series screen. */
object EpgCache {
    var episodes: ArrayList<EpisodeSeasonModel>? = null
}
