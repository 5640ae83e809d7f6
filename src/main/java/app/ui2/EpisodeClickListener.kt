/*
 * Forwards a tapped view and its bound episode to onEpisodeClicked on the adapter's callBack.
 */
package app.ui2

import android.view.View
import com.velbevel.devplayer.models.EpisodeSeasonModel

class EpisodeClickListener(val adapter: EpisodeAdapter, val episode: EpisodeSeasonModel) : Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.callBack.onEpisodeClicked(it, episode)
    }
}
