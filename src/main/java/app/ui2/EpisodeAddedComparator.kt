/*
 * Reads added as a number via parseLongSafe and compares o2 against o1, so larger values come
 * first; a null added is parsed from an empty string.
 */
package app.ui2

import app.util.parseLongSafe
import com.velbevel.devplayer.models.EpisodeSeasonModel

// Descending by the added value
object EpisodeAddedComparator : Comparator<EpisodeSeasonModel> {
    override fun compare(o1: EpisodeSeasonModel, o2: EpisodeSeasonModel): Int {
        val first = (o2.added ?: "").parseLongSafe()
        val second = (o1.added ?: "").parseLongSafe()

        return when {
            first < second -> -1
            first == second -> 0
            else -> 1
        }
    }

}
