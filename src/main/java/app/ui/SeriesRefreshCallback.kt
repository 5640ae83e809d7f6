/*
 * Forwards each refresh request to the series detail activity by calling refreshEpisodeList.
 */
package app.ui

import app.interfaces.RefreshListener
import com.velbevel.devplayer.activities.SeriesDetailActivity

/**
 * Refresh callback for SeriesDetailActivity
 */
class SeriesRefreshCallback(
    val activity: SeriesDetailActivity
) : RefreshListener {

    override fun onRefresh() {
        activity.refreshEpisodeList()
    }
}
