package com.velbevel.devplayer.activities

import android.widget.RadioGroup
import app.database.AppPreferences
import com.altvmobile.xtream.R

/** Settings: the stream format used when a live channel is cast (pref `cast_live_format`). */
class CastLiveFormatListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val format = when (checkedId) {
            R.id.radioCastM3u8 -> ".m3u8"
            R.id.radioCastMpd -> ".mpd"
            R.id.radioCastTs -> ".ts"
            else -> ""
        }
        AppPreferences.editor?.apply {
            putString("cast_live_format", format)
            apply()
        }
    }
}
