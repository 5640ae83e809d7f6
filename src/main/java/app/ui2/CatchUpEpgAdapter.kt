/*
 * Binds the EPG listings of one stream into RecyclerView rows showing a decoded title, an optional
 * description and a start-end time range. Title and description are Base64 decoded as UTF-8 on
 * every bind. A decoding failure prints the stack trace and shows an empty string, so the bind
 * still completes. A tap sends the listing to listener, and a long press goes to
 * MenuLongClickListener together with this adapter.
 */
package app.ui2

import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.epg.StreamOptionsMenu
import app.util.DateUtils
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.EpgListing
import java.nio.charset.StandardCharsets

class CatchUpEpgAdapter(
    val context: Context,
    val streamId: String,
    val listings: ArrayList<EpgListing>,
    val epgCache: StreamOptionsMenu,
    listener: NewSelectedItem
) : RecyclerView.Adapter<CatchUpEpgAdapter.EpgViewHolder>() {

    @JvmField
    val listener: NewSelectedItem = listener

    override fun getItemCount() = listings.size

    interface NewSelectedItem {
        fun onListingSelected(listing: EpgListing)
        /**
         * The default forwards to onListingSelected, so implementing that one method covers both
         * calls.
         */
        fun onItemClick(listing: EpgListing) = onListingSelected(listing)
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val listing = listings[position]

        // Title and description arrive Base64 encoded
        holder.title?.text = if (listing.title.isNullOrEmpty()) {
            ""
        } else {
            try {
                String(Base64.decode(listing.title ?: "", Base64.DEFAULT), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // The text is cleared as well as hidden, and visibility is set explicitly in both
        // branches, so a recycled row never keeps the previous listing's description.
        holder.description?.let {
            if (listing.description.isNullOrEmpty()) {
                it.visibility = View.GONE
                it.text = ""
            } else {
                it.visibility = View.VISIBLE
                it.text = try {
                    String(Base64.decode(listing.description ?: "", Base64.DEFAULT), StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
        }

        val start = listing.start
        val end = listing.end
        // The time is shown only when both start and end are present, and is made visible again in
        // the other branch for recycled rows.
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            holder.time?.visibility = View.GONE
        } else {
            val startMillis = DateUtils.parseDateTimeToMillis(start)
            val endMillis = DateUtils.parseDateTimeToMillis(end)
            holder.time?.visibility = View.VISIBLE
            // Both ends are parsed to milliseconds, formatted by getUtcTime and joined with a
            // hyphen.
            holder.time?.text = "${DateUtils.getUtcTime(startMillis)}-${DateUtils.getUtcTime(endMillis)}"
        }

        holder.itemView.setOnClickListener { listener.onListingSelected(listing) }
        holder.itemView.setOnLongClickListener(MenuLongClickListener(this, listing, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.catch_up_adapter_layout, parent, false)
        return EpgViewHolder(view)
    }

    class EpgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView?>(R.id.tvTitle)
        val time = itemView.findViewById<TextView?>(R.id.tvTime)
        val description = itemView.findViewById<TextView?>(R.id.tvDescription)

        companion object {
            const val DEFAULT_VIEW_TYPE = 0
            // Both constants resolve to 0.
            const val DEFAULT_INDEX = DEFAULT_VIEW_TYPE
        }
    }
}
