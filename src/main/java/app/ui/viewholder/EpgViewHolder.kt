/*
 * Extends StreamViewHolder with the EPG row views for the channel number, current programme name
 * and time-line progress bar. It owns a ProgressListener that writes programme names and progress
 * into those views.
 */
package app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.epg.StreamOptionsMenu
import app.ui2.StreamListAdapter
import com.altvmobile.xtream.R

class EpgViewHolder(context: Context, view: View,
    listener: StreamListAdapter.StreamActionListener?,
    callback: PlaybackHandler?, popUpHelper: StreamOptionsMenu,
    categoryId: String?, type: String
) : StreamViewHolder(context, view, listener, callback, popUpHelper, categoryId, type) {
    /**
     * Keeps the menu helper under a second name, because the base class also stores it as
     * popUpHelper.
     */
    val popUpHelper2: StreamOptionsMenu = popUpHelper
    val channelNumberView: TextView? = view.findViewById(R.id.textViewChannelNumber)

    init {
        val startTimeView: TextView? = view.findViewById(R.id.textViewStartTime)
        val endTimeView: TextView? = view.findViewById(R.id.textViewEndTime)
    }

    val programNameView: TextView? = view.findViewById(R.id.textViewCurrentProgramName)
    val progressBar: ProgressBar? = view.findViewById(R.id.progressTimeLine)
    val progressListener: ProgressListener = ProgressListener(this)
}
