/*
 * Lists season numbers, each labelled with the "sessons" string followed by the number. A tap
 * reports the number to callBacks with confirmation true and then calls the dismiss listener. The
 * selected number is drawn larger in the accent colour, and its row requests focus.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.altvmobile.xtream.R

class SeasonNumberAdapter(
    val numbers: ArrayList<Int>,
    val selectedNumber: Int?,
    activity: Context,
    callBacks: SeasonSelectListener,
    listener: SeasonDismissListener
) : RecyclerView.Adapter<SeasonNumberAdapter.SeasonNumberViewHolder>() {

    val context = activity
    val callBacks = callBacks
    val dismissListener = listener as SeasonDismissListener

    override fun getItemCount() = numbers.size

    interface SeasonDismissListener {
        fun onDismiss()
    }

    /**
     * As a fun interface, callers can pass a lambda.
     */
    fun interface SeasonSelectListener {
        fun onSeasonSelected(season: Int, confirmation: Boolean)
    }

    override fun onBindViewHolder(holder: SeasonNumberViewHolder, position: Int) {
        val number = numbers[position]
        // For example, number 3 yields the string resource text, a space, and then "3".
        val seasonText = context.getString(R.string.sessons) + " " + number
        holder.title?.text = seasonText
        holder.itemView.setOnClickListener {
            // The selection is reported before the dismissal, so the callback runs while the list
            // is still shown.
            callBacks.onSeasonSelected(number, true)
            dismissListener.onDismiss()
        }

        if (number == selectedNumber) {
            holder.title?.textSize = 22f
            // Focus is requested on every bind of the selected row, including when it is rebound
            // after scrolling.
            holder.outer?.requestFocus()
            holder.title?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            // Both colour and size are set in each branch, so a recycled row does not keep the
            // highlight.
            holder.title?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            holder.title?.textSize = 16f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonNumberViewHolder {
        // This uses the parent's context rather than the stored one, and the same row layout as
        // SeasonCategoryAdapter.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_seasoncat, parent, false)
        return SeasonNumberViewHolder(view)
    }

    class SeasonNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView?>(R.id.tvTitle)
        val outer = itemView.findViewById<LinearLayout?>(R.id.ll_outer)
    }
}
