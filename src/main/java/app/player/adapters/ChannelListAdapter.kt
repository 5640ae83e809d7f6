/*
 * Shows live channels as RecyclerView rows, sorting the passed list once at construction and
 * keeping a copy of it as the source for search. The row views depend on stored preferences, which
 * are read again at every bind to decide whether EPG text and the progress bar appear. Binding
 * loads the logo, highlights the row whose number matches selectedId, and attaches a long-press
 * options menu and a click dispatcher. It also asks the playback helper for EPG data, which comes
 * back through the row's progressCallback. The filter always searches the copy and pushes matches
 * into the displayed list through updateList.
 */
package app.player.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.database.AppPreferences
import app.database.QueryBuilder
import app.epg.StreamOptionsMenu
import app.player.ChannelListListener
import app.callback.ProgressCallback
import app.ui.ClickDispatcher
import app.ui.diff.StreamDiffCallback
import app.util.setFavoriteState
import app.util.setVisible
import com.altvmobile.xtream.R
import com.bumptech.glide.Glide
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import java.util.Locale

class ChannelListAdapter(
    val context: Context,
    val list: ArrayList<StreamDataModel>,
    model: StreamDataModel?,
    @JvmField
    val category: CategoryModel?,
    val withoutEpg: Boolean,
    val favorites: StreamOptionsMenu,
    @JvmField
    val listener: ChannelListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Guards the outer layout's focus request so it happens only on the first bind of the selected
     * row, while later binds focus only the main layout.
     */
    private var firstFocus = true

    /**
     * Falls back to 0 when no model is given, so a channel numbered 0 would then be treated as
     * selected.
     */
    val selectedId: Int = model?.num ?: 0

    /**
     * Full list that search starts from; updateList never changes it, so a search that matches
     * less can still widen again later.
     */
    val filteredItems = ArrayList<StreamDataModel>()

    init {
        val filterBY ="live"
        // "4" sorts by channel number ascending, "5" descending
        when (QueryBuilder.getSortOrder(filterBY)) {
            "4" -> {
                list.sortWith(compareBy { it.num })
            }
            "5" -> {
                list.sortWith(compareByDescending { it.num })
            }
        }

        // Filled after sorting, so search results keep the chosen channel-number order.
        filteredItems.addAll(list)
    }

    /**
     * Counts the displayed list, which updateList replaces after each search.
     */
    override fun getItemCount(): Int = list.size

    /**
     * Most lookups are nullable so one holder works with either inflated layout; logo is non-null,
     * so both layouts need ivChannelLogo.
     */
    inner class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val channelNumber: TextView? = view.findViewById(R.id.tvChannelNumber)
        val currentProgram: TextView? = view.findViewById(R.id.textViewCurrentProgramName)
        val channelName: TextView? = view.findViewById(R.id.tvChannelName)
        val playIcon: ImageView? = view.findViewById(R.id.ivPlay)
        val favoriteIcon: ImageView? = view.findViewById(R.id.iv_heart)
        val logo: ImageView = view.findViewById(R.id.ivChannelLogo)
        val outerLayout: ConstraintLayout? = view.findViewById(R.id.ll_outer)
        val mainLayout: ConstraintLayout? = view.findViewById(R.id.main)
        val progressBar: ProgressBar? = view.findViewById(R.id.progressTimeLine)

        fun setEpgVisible(visible: Boolean) {
            if (visible) {
                progressBar?.setVisible(true)
                currentProgram?.setVisible(true)
            } else {
                // Missing prefs or an unset key counts as true, so the bar shows unless
                // hideEpgProgressbar is explicitly false.
                progressBar?.visibility =
                    if (AppPreferences.prefs?.getBoolean("hideEpgProgressbar", true) != false) View.VISIBLE else View.GONE
                currentProgram?.setVisible(true)
            }
        }

        /**
         * Handed to updateEpg at bind time; with hideEpgProgressbar explicitly false it only shows
         * the bar instead of moving it.
         */
        val progressCallback = object : ProgressCallback {
            override fun setProgress(progress: Int) {
                val isProgressbar = AppPreferences.prefs?.getBoolean("hideEpgProgressbar", true) != false
                if (isProgressbar)
                    progressBar?.progress = progress
                else
                    progressBar?.setVisible(true)
            }

            override fun setProgramName(programName: String) {
                currentProgram?.text = programName
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChannelViewHolder
        val model = list[position]

        viewHolder.channelNumber?.text = model.num.toString()

        // Progress Bar
        viewHolder.progressBar?.setVisible(
            AppPreferences.prefs?.getBoolean("hideEpg", true) != false || AppPreferences.prefs?.getBoolean("hideEpgProgressbar", true) == false
        )
        viewHolder.currentProgram?.setVisible(AppPreferences.prefs?.getBoolean("hideEpg", true) != false)

        // Logo
        val logoUrl = model.streamIcon
        // Null or empty icon URLs get the app logo directly without a Glide request.
        if (!logoUrl.isNullOrEmpty()) {
            Glide.with(context).load(logoUrl).placeholder(R.drawable.ic_app_logo).fitCenter().into(viewHolder.logo)
        } else {
            viewHolder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_app_logo))
        }

        viewHolder.channelName?.apply {
            text = model.name ?: ""
            isSelected = true
        }

        val rootLayout = viewHolder.mainLayout

        // Handle focus
        if (withoutEpg && model.num == selectedId) {
            rootLayout?.background = ContextCompat.getDrawable(context, R.drawable.channel_item_bg)
            if (firstFocus) {
                viewHolder.outerLayout?.requestFocus()
                firstFocus = false
            }
            rootLayout?.requestFocus()
        } else {
            rootLayout?.background = ContextCompat.getDrawable(context, R.drawable.shape_blank_focus)
            viewHolder.playIcon?.setVisible(true)
        }

        holder.itemView.setOnLongClickListener {
            favorites.showOptionsMenu(context, holder.itemView, model, "", ChannelActionCallback(viewHolder, this, model))
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }

        val isFavorite = favorites.streamDataBase.isFavorite(model)
        viewHolder.favoriteIcon?.setFavoriteState(isFavorite)

        holder.itemView.setOnClickListener(ClickDispatcher(5, this, model))

        // Only an explicit false fetches EPG; with no prefs the comparison yields false and the
        // else branch runs.
        if (AppPreferences.prefs?.getBoolean("hideEpg", true) == false) {
            viewHolder.setEpgVisible(false)
            favorites.playbackHelper.updateEpg(model, viewHolder.progressCallback)
        } else {
            viewHolder.setEpgVisible(true)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = viewGroup.context
        // The EPG layout is used only when EPG is wanted by both this adapter and preferences.
        val resId = if (!withoutEpg && AppPreferences.prefs?.getBoolean("hideEpg", true) == false) {
            R.layout.channel_list_adapter
        } else {
            R.layout.channel_list_adapter_without_epg
        }
        val view = LayoutInflater.from(context).inflate(resId, viewGroup, false)
        return ChannelViewHolder(view)
    }

    override fun getFilter(): Filter {
        return ChannelFilter(this)
    }

    private class ChannelFilter(private val owner: ChannelListAdapter) : Filter() {
        /**
         * The query matches the lowercased name, the raw name or the channel number; for example
         * "12" matches channel 112.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val query = charSequence.toString()

            val rawList = owner.filteredItems

            val results = if (query.isEmpty()) {
                // An empty query returns the full-list instance itself, and updateList then copies
                // its items into list.
                rawList
            } else {
                val filtered = ArrayList<StreamDataModel>()
                for (item in rawList) {
                    val name = (item.name ?: "").lowercase(Locale.getDefault())
                    if (name.contains(query.lowercase(Locale.getDefault())) || (item.name ?: "").contains(charSequence) || item.num.toString().contains(charSequence)) {
                        filtered.add(item)
                    }
                }
                filtered
            }

            val filterResults = FilterResults()
            filterResults.values = results
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
            try {
                val filtered = filterResults.values as ArrayList<StreamDataModel>
                // An empty result becomes a new empty list, so every row is removed through the
                // diff.
                owner.updateList(if (filtered.isEmpty()) ArrayList() else filtered)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateList(updatedItems: ArrayList<StreamDataModel>?) {
        updatedItems?.let {
            // The diff is computed before list is cleared because the callback compares the new
            // items with the current contents; a null argument leaves everything unchanged.
            val diffResult = DiffUtil.calculateDiff(StreamDiffCallback(it, list))
            list.clear()
            list.addAll(it)
            diffResult.dispatchUpdatesTo(this)
        }
    }
}
