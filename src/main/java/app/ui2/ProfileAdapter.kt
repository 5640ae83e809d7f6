/*
 * Lists ChannelItem entries as cards showing the subtitle and an optional icon. A tap on the card
 * or on its outer layout reports the item's title to the listener. The listener is declared as
 * MenuItemClickListener but is cast to ItemClickListener at construction, so the object passed in
 * must implement both or the constructor throws a ClassCastException.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.category.MenuItemClickListener
import app.model.ChannelItem
import com.altvmobile.xtream.R

class ProfileAdapter(
    val context: Context,
    val items: ArrayList<ChannelItem>,
    listener: MenuItemClickListener
) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    val listener = listener as ItemClickListener

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.subtitle
        // A null icon leaves whatever drawable the view already holds.
        item.icon?.let(holder.icon::setImageDrawable)

        // The title is reported even though the subtitle is what the row displays.
        holder.outer.setOnClickListener { listener.onItemClick(item.title) }
        holder.card.setOnClickListener { listener.onItemClick(item.title) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.profile_fragment_adapter, parent, false)
        return ProfileViewHolder(view)
    }

    class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.text)
        val outer: RelativeLayout = itemView.findViewById(R.id.rlOuter)
        val card: CardView = itemView.findViewById(R.id.cardOuter)
        val icon: ImageView = itemView.findViewById(R.id.icon)

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
        }
    }
}
