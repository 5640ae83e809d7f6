/*
 * Shows category names in a RecyclerView and reports a tap on either the title or its enclosing
 * row to the listener with that row's CategoryModel. When the listener is null, taps do nothing.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel

class PlaylistCategoryAdapter(
    val context: Context,
    val playlists: ArrayList<CategoryModel>,
    listener: PlaylistCategoryListener?
) : RecyclerView.Adapter<PlaylistCategoryAdapter.PlaylistCategoryViewHolder>() {

    val listener: PlaylistCategoryListener? = listener

    override fun getItemCount() = playlists.size

    interface PlaylistCategoryListener {
        fun onPlaylistCategorySelected(category: CategoryModel)
    }

    override fun onBindViewHolder(holder: PlaylistCategoryViewHolder, position: Int) {
        val item = playlists[position]
        val name = playlists[position].categoryName
        holder.title.text = name
        holder.title.setOnClickListener { listener?.onPlaylistCategorySelected(item) }
        // The same callback is set on both views, so a tap on the title and a tap elsewhere in the
        // row have the same effect.
        holder.outer.setOnClickListener { listener?.onPlaylistCategorySelected(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistCategoryViewHolder {
        // Because the view is inflated without a parent, the layout parameters on the XML root are
        // not applied and RecyclerView supplies its defaults.
        val view = LayoutInflater.from(context).inflate(R.layout.playlist_custom_view, null)
        return PlaylistCategoryViewHolder(view)
    }

    class PlaylistCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val outer: LinearLayout = itemView.findViewById(R.id.ll_outer)
    }
}
