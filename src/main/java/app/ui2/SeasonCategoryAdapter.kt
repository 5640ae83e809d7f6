/*
 * Lists season strings, displayed through DateUtils.reformatDate, and reports the raw string on a
 * tap of the row or its title. The entry matching selectedSeason is enlarged. A null list yields
 * zero rows.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.ui.CatchUpTypeListener
import app.util.DateUtils
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.CatchUpActivity

class SeasonCategoryAdapter(
    val seasons: ArrayList<String>?,
    context: CatchUpActivity,
    val selectedSeason: String?,
    listener: CatchUpTypeListener
) : RecyclerView.Adapter<SeasonCategoryAdapter.SeasonCategoryViewHolder>() {

    /**
     * The activity is used only as a Context for inflation.
     */
    val context = context as Context

    @JvmField
    val listener = listener as ItemClickListener

    override fun getItemCount() = seasons?.size ?: 0

    override fun onBindViewHolder(holder: SeasonCategoryViewHolder, position: Int) {
        val season = seasons?.get(position)
        val formattedDate = DateUtils.reformatDate(season ?: "")
        holder.title.text = formattedDate
        holder.outer.setOnClickListener { listener.onItemClick(season ?: "") }
        holder.title.setOnClickListener { listener.onItemClick(season ?: "") }
        // The match ignores case, so "abc" against "ABC" gives 22sp. An empty season is never
        // enlarged, and every other row gets 16sp, which also resets recycled rows.
        holder.title.textSize =
            if (season?.isNotEmpty() == true && season.equals(selectedSeason, true)) 22f else 16f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_seasoncat, parent, false)
        return SeasonCategoryViewHolder(view)
    }

    class SeasonCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val outer: LinearLayout = itemView.findViewById(R.id.ll_outer)
    }
}
