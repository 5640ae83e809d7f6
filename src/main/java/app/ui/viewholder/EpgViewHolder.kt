package app.ui.viewholder

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.epg.SortingAdapter
import app.listener.PlaybackHandler
import app.ui2.StreamListAdapter
import com.altvmobile.xtream.R

class EpgViewHolder(context: Context, view: View,
    listener: StreamListAdapter.StreamActionListener?,
    callback: PlaybackHandler?, popUpHelper: SortingAdapter,
    categoryId: String?, type: String
) : StreamViewHolder(context, view, listener, callback, popUpHelper, categoryId, type) {
    private val popUpHelper2: SortingAdapter = popUpHelper
    private val channelNumberView: TextView? = view.findViewById(R.id.textViewChannelNumber)

    init {
        val startTimeView: TextView? = view.findViewById(R.id.textViewStartTime)
        val endTimeView: TextView? = view.findViewById(R.id.textViewEndTime)
    }

    val programNameView: TextView? = view.findViewById(R.id.textViewCurrentProgramName)
    val progressBar: ProgressBar? = view.findViewById(R.id.progressTimeLine)
    private val progressListener: ProgressListener = ProgressListener(this)
}
