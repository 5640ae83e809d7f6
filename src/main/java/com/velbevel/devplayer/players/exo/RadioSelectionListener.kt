package com.velbevel.devplayer.players.exo

import android.widget.RadioGroup

/** Passes the id of the radio button checked in a track list on to the callback. */
class RadioSelectionListener(private val callback: TrackSelectedCallback) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        callback.onTrackSelected(checkedId)
    }
}
