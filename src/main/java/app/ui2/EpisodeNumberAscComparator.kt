/*
 * Compares episodeNumber values after parseIntSafe, so episodes sort numerically rather than as
 * text, e.g. 2 before 10.
 */
package app.ui2

import app.util.parseIntSafe
import com.velbevel.devplayer.models.EpisodeSeasonModel

// Ascending (1,2,3…)
object EpisodeNumberAscComparator : Comparator<EpisodeSeasonModel> {
    override fun compare(o1: EpisodeSeasonModel, o2: EpisodeSeasonModel): Int {
        return o1.episodeNumber.parseIntSafe().compareTo(o2.episodeNumber.parseIntSafe())
    }
}
