/*
 * Binds a list of EPG listings into rows showing a title, a start-end time and, on phones only, a
 * description. Listings flagged isExternalEpg use their title and description text as is and
 * format numeric start/stop timestamps. Other listings carry Base64 text that is decoded as UTF-8,
 * and their start/end date strings are parsed to millis before formatting. Descriptions over 350
 * characters are cut and followed by a colored "view more" span that receives the full text, the
 * adapter and the holder.
 */
package app.ui2

import app.view.ViewUtils
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import app.util.isTablet
import app.util.setHidden
import app.util.setVisible
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.EpgListing
import java.nio.charset.StandardCharsets

class EpgAdapter(val context: Context, listings: ArrayList<EpgListing>) :
    RecyclerView.Adapter<EpgAdapter.EpgViewHolder>() {

    val listings: List<EpgListing> = listings

    // Compact mode shrinks the text and the item padding
    val compactMode: Boolean = false

    /**
     * Each view is looked up once per holder and kept nullable, so every later use goes through ?.
     * and a layout without that id just skips it.
     */
    class EpgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        val timeView: TextView? = view.findViewById(R.id.tvTime)
        val descriptionView: TextView? = view.findViewById(R.id.tvDescription)
    }

    override fun getItemCount(): Int = listings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.epg_dialog_adapter_layout, parent, false)
        return EpgViewHolder(view)
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val epg = listings[position]
        var decodeTitle: String
        var description: String
        val title = epg.title ?: ""
        val startTime = epg.start
        val endTime = epg.end
        val listingTime = if (epg.isExternalEpg) {
            "${
                DateUtils.getUtcTimeNew(epg.externalStartTimeStamp)}-${
                DateUtils.getUtcTimeNew(epg.externalStopTimeStamp)}"
        } else {
            // Both strings are needed; if either is null or empty the time line is left blank
            // instead of being parsed.
            if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                val startTimeMillis = DateUtils.parseDateTimeToMillis(startTime)
                val endTimeMillis = DateUtils.parseDateTimeToMillis(endTime)
                "${DateUtils.getUtcTime(startTimeMillis)}-${DateUtils.getUtcTime(endTimeMillis)}"
            } else ""
        }

        holder.titleView?.text = if (epg.isExternalEpg)
            "-  ${title}"
        else {
            decodeTitle = ""
            // A title that fails to decode leaves decodeTitle empty, so the row shows only the
            // dash prefix.
            try {
                decodeTitle = String(Base64.decode(title, Base64.DEFAULT), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            "-  $decodeTitle"
        }
        if (compactMode) {
            holder.titleView?.textSize = 12f
            holder.timeView?.textSize = 12f
            holder.itemView.setPadding(4, 4, 4, 4)
        }

        holder.timeView?.text = listingTime

        // Tablets hide the description entirely; phones show it and build its text below, reusing
        // decodeTitle as a scratch variable.
        if (context.isTablet()) {
            holder.descriptionView.setHidden(true)
        } else {
            ViewUtils.setVisible(holder.descriptionView, true)
            // External descriptions are used as plain text; others are Base64-decoded like the
            // title, and a failed decode yields an empty description.
            description = if (epg.isExternalEpg) {
                epg.description.toString()
            } else {
                decodeTitle = ""
                try {
                    decodeTitle = String(
                        Base64.decode(epg.description ?: "", Base64.DEFAULT),
                        StandardCharsets.UTF_8
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                decodeTitle
            }

            try {
                // Example: a 500-character description becomes its first 350 characters plus
                // "...", which is 353 characters, followed by "view more", for 362 characters in
                // total.
                if (description.length > 350) {
                    holder.descriptionView?.isFocusable = true

                    // Truncate and create spannable text
                    val myString = description.substring(0, 350).plus("...")
                    val ss = SpannableString("${myString}view more")

                    // Make "view more" clickable
                    ss.setSpan(
                        ShowMoreSpan(description, this, holder, ss),
                        353,
                        353 + 9,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ss.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.colorAccent)
                        ),
                        353,
                        353 + 9,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    holder.descriptionView?.text = ss
                    // LinkMovementMethod lets the TextView route taps to clickable spans in its
                    // text.
                    holder.descriptionView?.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    holder.descriptionView?.text = description
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
