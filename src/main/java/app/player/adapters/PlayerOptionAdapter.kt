/*
 * Shows player options in a RecyclerView, each row inflated from one layout with a title and icon
 * taken from its StaticItemModel. A row click goes through OptionClickHandler to the listener,
 * which is the PlayerOptionSource passed to the constructor.
 */
package app.player.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.models.PlayerOption
import app.player.PlayerOptionSource
import app.util.onClick
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StaticItemModel
import java.util.ArrayList

class PlayerOptionAdapter(
    val context  : Context,
    val list     : ArrayList<StaticItemModel>,
    listener     : PlayerOptionSource
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The PlayerOptionSource is stored as this type, so it must implement OptionSelectListener.
     */
    val listener : OptionSelectListener = listener

    override fun getItemCount() = list.size

    fun interface OptionSelectListener { fun onOptionSelected(option: PlayerOption) }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.player_option_adapter, viewGroup, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates OptionViewHolder.
        val vh   = holder as OptionViewHolder
        val item = list[position]

        // item.title and item.icon are resource IDs; the views are nullable, so a layout missing
        // either ID leaves that part unset.
        vh.titleView?.text = context.getString(item.title)
        vh.iconView?.setImageDrawable(ContextCompat.getDrawable(context, item.icon))

        holder.itemView.onClick(OptionClickHandler(this, item))
    }

    inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView : TextView?  = view.findViewById(R.id.tvTitle)
        val iconView  : ImageView? = view.findViewById(R.id.ivIcon)
    }
}
