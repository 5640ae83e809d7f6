/*
 * Shows folders in a RecyclerView, as a list or a grid chosen by a saved preference, and filters
 * them by name. The constructor sorts folderList by the saved sort order, reads the last played
 * folder name, and then snapshots the list into originalFolderList. Each filter pass searches that
 * snapshot and rewrites folderList in place, then dispatches DiffUtil changes so that only the
 * affected rows update. A click on a row opens the folder's detail screen, and a long press goes
 * to FolderLongClickListener.
 */
package app.media.browser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.altvmobile.xtream.R
import com.velbevel.ndplayer.models.FolderModel
import app.media.browser.FolderLongClickListener
import app.media.browser.FolderDiffCallback
import app.util.setOnClick
import app.prefs.Prefs
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.Locale

class FolderAdapter(
    context: ViewComponentManager.FragmentContextWrapper,
    val folderList: ArrayList<FolderModel>,
    type: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    val context: Context = context
    /**
     * Sorted, unfiltered copy taken at construction. Every filter pass starts from it, so a
     * narrower query never loses folders that an earlier query hid.
     */
    val originalFolderList: ArrayList<FolderModel>
    /**
     * Name of the last folder played for this adapter's type. It is compared exactly, with case,
     * against each folder name, and null or empty highlights nothing.
     */
    var lastPlayedFolder: String? = ""

    override fun getItemCount(): Int = folderList.size

    // The saved preference decides between the list and grid layout
    override fun getItemViewType(position: Int): Int =
        Prefs.preferences?.getInt("folderviewtype", 0) ?: 0

    /**
     * Both highlight branches set the font and the colour, so a recycled view that was highlighted
     * is reset when it shows another folder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FolderViewHolder
        val folderModel = folderList[position]
        viewHolder.folderNameView?.text = folderModel.folderName
        viewHolder.totalItemView?.text =
            "${folderModel.totalItem} ${context.getString(R.string.media_file)}"

        // Copied to a local so the null check and the comparison read the same value of the var.
        val lastPlayedFolderName = lastPlayedFolder
        if (!lastPlayedFolderName.isNullOrEmpty() &&
            lastPlayedFolderName == folderModel.folderName
        ) {
            viewHolder.folderNameView?.typeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
            viewHolder.folderNameView?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            viewHolder.folderNameView?.typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
            viewHolder.folderNameView?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        // Listeners are rebuilt on each bind, so they refer to the folder now shown in this row.
        holder.itemView.setOnClick(OpenFolderAction(this, folderModel))
        holder.itemView.setOnLongClickListener(FolderLongClickListener(this, folderModel, 1))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so a stored preference of 1 gives the grid layout,
        // and any other value, including the default 0, gives the list layout.
        val layoutId = if (viewType == 1) R.layout.folder_adapter_grid_view else R.layout.folder_adapter
        val view = LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false)
        return FolderViewHolder(view)
    }

    override fun getFilter(): Filter = FolderFilter()

    class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val folderNameView: TextView? = view.findViewById(R.id.tv_folder_name)
        val totalItemView: TextView? = view.findViewById(R.id.tv_total_item)

        companion object {
            const val VIEW_TYPE_D = 0
        }
    }

    inner class FolderFilter : Filter() {
        /**
         * An empty query returns the whole snapshot, which restores every folder. Otherwise the
         * match is a case-insensitive substring test, so "cam" matches "Camera".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val query = constraint.toString()
            val filtered = if (query.isEmpty()) {
                originalFolderList
            } else {
                val list = ArrayList<FolderModel>()
                val lowerQuery = query.lowercase(Locale.ROOT)
                for (folder in originalFolderList) {
                    val lowerName = folder.folderName.lowercase(Locale.ROOT)
                    if (lowerName.contains(lowerQuery) || folder.folderName.contains(constraint)) {
                        list.add(folder)
                    }
                }
                list
            }
            val results = FilterResults()
            results.values = filtered
            return results
        }

        /**
         * A null or empty result becomes a fresh empty list, which clears the display.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            try {
                var filteredList = results.values as ArrayList<FolderModel>?
                if (filteredList.isNullOrEmpty()) {
                    filteredList = ArrayList()
                }
                // The diff is computed before folderList is cleared and refilled, because it needs
                // the old contents. Dispatching afterwards sends per-item changes instead of a
                // full refresh.
                val diffResult = DiffUtil.calculateDiff(FolderDiffCallback(filteredList, folderList))
                folderList.clear()
                folderList.addAll(filteredList)
                diffResult.dispatchUpdatesTo(this@FolderAdapter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        // A value of 1 sorts by name from A to Z, 2 sorts from Z to A, and any other value keeps
        // the given order.
        val sortOrder = Prefs.preferences?.getInt("foldersort", 0) ?: 0
        // "type_video" in any letter case reads the video folder key; every other type reads the
        // audio folder key.
        if (type.equals("type_video", ignoreCase = true)) {
            lastPlayedFolder = Prefs.preferences?.getString("lastplayvideofolder", "") ?: ""
        } else {
            lastPlayedFolder = Prefs.preferences?.getString("lastplayaudiofolder", "") ?: ""
        }
        if (sortOrder == 1) {
            folderList.sortWith(FolderNameAscComparator)
        }
        if (sortOrder == 2) {
            folderList.sortWith(FolderNameDescComparator)
        }
        // A copy: the filter clears and refills folderList
        originalFolderList = ArrayList(folderList)
    }
}
