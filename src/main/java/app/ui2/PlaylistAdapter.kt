/*
 * Lists playlists as ChannelItem rows, each showing the item's subtitle in black, and tapping
 * anywhere on a row passes that item to the callback's onResult. The list is held by reference, so
 * after changing it the caller must call the usual notify methods for the rows to match.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.callback.ResultCallback
import app.model.ChannelItem
import app.util.ResultDismissListener
import com.altvmobile.xtream.R
import dagger.hilt.android.internal.managers.ViewComponentManager

class PlaylistAdapter(
    context: ViewComponentManager.FragmentContextWrapper,
    private val playlists: ArrayList<ChannelItem>,
    listener: ResultDismissListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as a plain Context, since it is used both to inflate rows and to resolve the text
     * colour.
     */
    private val context: Context = context

    /**
     * Typed as ResultCallback, so the ResultDismissListener passed to the constructor must also be
     * a ResultCallback; only onResult is called here.
     */
    val listener: ResultCallback = listener

    class PlaylistHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val outer: LinearLayout = itemView.findViewById(R.id.ll_outer)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PlaylistHolder(
            LayoutInflater.from(context)
                .inflate(
                    R.layout.playlist_custom_view,
                    parent,
                    false
                )
        )
    }

    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as PlaylistHolder).apply {

            val item = playlists[position]

            title.text = item.subtitle
            // Set on every bind so that recycled rows always show black text.
            title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))

            itemView.setOnClickListener {
                listener.onResult(item)
            }
        }
    }
}
