/*
 * Shows StreamDataModel rows in a RecyclerView, choosing one of three row kinds from the stream
 * type, the fullLayout flag and stored preferences, and narrows the rows by a text query. It keeps
 * an allStreams copy from construction, while streams is the caller's list, replaced in place.
 * Both removeItem and publishResults change the shown rows through updateItems, which diffs the
 * new list against the old one before swapping contents. removeItem, from PlaybackHandler, drops a
 * row from both lists, and each view holder receives this adapter, the listener and the options
 * menu so it can act on its row.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.database.AppPreferences.prefs
import app.epg.StreamOptionsMenu
import app.ui.viewholder.PlaybackHandler
import app.ui.diff.StreamDiffCallback
import app.ui.viewholder.EpgViewHolder
import app.ui.viewholder.RatingViewHolder
import app.util.clearCategoryCache
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import java.util.Locale

/**
 * streams is held by reference and rewritten by updateItems, so the caller's list mirrors what is
 * shown.
 */
class StreamListAdapter(
    val streams: ArrayList<StreamDataModel>,
    val context: Context,
    val type: String,
    val categoryId: String?,
    val fullLayout: Boolean,
    val itemClickListener: StreamActionListener?,
    val popUpHelper: StreamOptionsMenu,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, PlaybackHandler {

    /**
     * Copy searched by the filter; removeItem also deletes from it, so a removed stream does not
     * come back when the query changes.
     */
    val allStreams = ArrayList<StreamDataModel>()

    interface StreamActionListener {
        fun onSearch(query: String?)
        fun onRefresh()
        fun onPositionChanged(position: Int)
    }

    init {
        allStreams.addAll(streams)
    }

    /**
     * Builds the adapter with no action listener, so the view holders receive null for it.
     */
    constructor(
        streams: ArrayList<StreamDataModel>,
        context: Context,
        type: String,
        categoryId: String?,
        fullLayout: Boolean,
        popUpHelper: StreamOptionsMenu,
    ) : this(streams, context, type, categoryId, fullLayout, null, popUpHelper)

    /** Removes the given item from the list and refreshes the UI. */
    override fun removeItem(model: StreamDataModel?) {
        try {
            // The copy is needed because updateItems clears streams before refilling it, which
            // would empty a list that was streams itself.
            val updated = ArrayList(streams)
            // ArrayList.remove drops only the first equal element; a null model removes nothing
            // but still refreshes the list and clears the cache with a null type.
            if (model != null) {
                updated.remove(model)
                allStreams.remove(model)
            }
            updateItems(updated)
            clearCategoryCache(model?.streamType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = streams.size

    /**
     * Type 0 is any non-live stream. For live streams in the full layout, type 2 is used only when
     * liveItemType is 3, otherwise 1; in the compact layout, type 2 is used unless hideEpg is
     * stored as false. With no prefs, a full live row gets 1 and a compact one gets 2.
     */
    override fun getItemViewType(position: Int): Int {
        if (type != "live") return 0
        if (fullLayout) {
            val isPoster = (prefs?.getInt("liveItemType", 1) ?: 1) == 3
            if (isPoster) return 2
        } else {
            val hideEpg = prefs?.getBoolean("hideEpg", true) != false
            if (hideEpg) return 2
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val streamModel = streams[position]
        if (holder is EpgViewHolder) {
            holder.bind(streamModel)
            // The placeholder program name is set before loadProgram, which is handed the holder's
            // progressListener.
            holder.programNameView?.text = holder.context.getString(R.string.no_program_found)
            val channelNum = streamModel.num
            // Channel numbers of zero or below are not written.
            if (channelNum > 0) {
                holder.channelNumberView?.text = channelNum.toString()
            }
            // The progress bar shows unless hideEpgProgressbar is stored as false, and it is shown
            // when no value is stored.
            holder.progressBar?.visibility = if (prefs?.getBoolean("hideEpgProgressbar", true) != false) View.VISIBLE else View.GONE
            holder.popUpHelper2.playbackHelper
                .loadProgram(streamModel, holder.progressListener)
        } else if (holder is RatingViewHolder) {
            holder.bind(streamModel)
            // Series and movie rows also bind a rating; their titles, like live titles, are hidden
            // only when the matching hide preference is true, and other stream types always show
            // the title.
            holder.titleView?.visibility = when (streamModel.streamType) {
                "series" -> {
                    holder.bindRating(streamModel)
                    if (prefs?.getBoolean("isHideSeriesName", false) != true) View.VISIBLE else View.GONE
                }
                "movie" -> {
                    holder.bindRating(streamModel)
                    if (prefs?.getBoolean("isHideMovieName", false) != true) View.VISIBLE else View.GONE
                }
                "live" -> if (prefs?.getBoolean("isHideLiveName", false) != true) View.VISIBLE else View.GONE
                else -> View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // View type 1 gets an EPG row, 2 a live row without EPG, and any other value the general
        // stream row, each in full or compact form depending on fullLayout.
        return when (viewType) {
            1 -> EpgViewHolder(
                context,
                inflater.inflate(if (fullLayout) R.layout.stream_adapter_layout_live_full_epg else R.layout.stream_adapter_layout_live_epg, viewGroup, false),
                itemClickListener, this, popUpHelper, categoryId, type,
            )
            2 -> RatingViewHolder(
                context,
                inflater.inflate(if (fullLayout) R.layout.stream_adapter_layout_live_full else R.layout.stream_adapter_layout_live, viewGroup, false),
                itemClickListener, this, popUpHelper, categoryId, type,
            )
            else -> RatingViewHolder(
                context,
                inflater.inflate(if (fullLayout) R.layout.stream_adapter_layout_full else R.layout.stream_adapter_layout, viewGroup, false),
                itemClickListener, this, popUpHelper, categoryId, type,
            )
        }
    }

    override fun getFilter(): Filter = StreamFilter()

    fun updateItems(newData: ArrayList<StreamDataModel>) {
        // The diff is computed against the old contents before streams is replaced, and the
        // updates are dispatched afterwards, so rebinding reads the new rows.
        val diffResult = DiffUtil.calculateDiff(StreamDiffCallback(newData, streams))
        streams.clear()
        streams.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class StreamFilter : Filter() {
        override fun performFiltering(query: CharSequence): FilterResults {
            // An empty query returns the allStreams copy itself; any other query builds a new list
            // of matches.
            val filtered = if (query.toString().isEmpty()) allStreams else {
                val matched = ArrayList<StreamDataModel>()
                if (allStreams.isNotEmpty()) {
                    for (item in allStreams) {
                        // A stream matches when its lowercase name contains the lowercase query,
                        // its raw name contains the raw query, or its number as text contains the
                        // query; for example, "12" matches num 112.
                        val nameMatch = (item.name ?: "").lowercase(Locale.ROOT).contains(query.toString().lowercase(Locale.ROOT), false) ||
                            (item.name ?: "").contains(query, false) ||
                            item.num.toString().contains(query, false)
                        if (nameMatch) matched.add(item)
                    }
                }
                matched
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            try {
                val jsonArray = results.values as ArrayList<StreamDataModel>
                // Results go through updateItems; a failed cast or any other exception is printed
                // and the list is left unchanged.
                updateItems(if (jsonArray.isEmpty()) ArrayList() else jsonArray)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
