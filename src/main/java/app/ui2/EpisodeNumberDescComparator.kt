/*
 * Uses the same numeric comparison as the ascending comparator with o2 and o1 swapped, so 10 sorts
 * before 2.
 */
package app.ui2

import app.util.parseIntSafe
import com.velbevel.devplayer.models.EpisodeSeasonModel

// Descending (N,…2,1)
object EpisodeNumberDescComparator : Comparator<EpisodeSeasonModel> {
    override fun compare(o1: EpisodeSeasonModel, o2: EpisodeSeasonModel): Int {
        return o2.episodeNumber.parseIntSafe().compareTo(o1.episodeNumber.parseIntSafe())
    }
}
