/*
 * Saves the chosen sort position under "videodetailsort" in Prefs, then rebuilds the recording
 * activity's adapter.
 */
package app.ui

import app.listeners.PositionListener
import app.prefs.Prefs
import com.velbevel.devplayer.activities.RecordingActivity

class VideoSortListener(
    val activity: RecordingActivity
) : PositionListener {

    override fun onPositionChanged(position: Int) {
        Prefs.editor?.apply {
            putInt("videodetailsort", position)
            apply()
        }
        activity.setupAdapter()
    }
}
