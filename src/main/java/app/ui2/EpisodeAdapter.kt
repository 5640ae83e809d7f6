/*
 * Binds a list of series episodes to RecyclerView rows. When the adapter is built, the caller's
 * list may be re-sorted in place according to the stored episode sort preference. Each row's
 * layout is picked from another preference when the row is created. Binding fills in the number,
 * season, title, duration, release date, plot and a thumbnail, hiding or clearing empty fields. It
 * also sends short taps, long presses and download-icon taps to the supplied listener.
 */
package app.ui2

import app.view.ViewUtils
import android.content.Context
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.AppPreferences
import app.epg.StreamOptionsMenu
import app.util.StorageHelper
import app.util.UiUtils
import app.util.isTablet
import app.util.setHidden
import app.util.setVisible
import app.util.setClickListener
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import java.net.MalformedURLException

class EpisodeAdapter(
    val episodes: ArrayList<EpisodeSeasonModel>,
    @JvmField
    val context: Context,
    @JvmField
    val posters: ArrayList<String>?,
    val seriesData: StreamDataModel?,
    @JvmField
    val downloads: StreamOptionsMenu,
    @JvmField
    val callBack: EpisodeActionListener
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    interface EpisodeActionListener {
        fun onEpisodeSelected(video: EpisodeSeasonModel?)
        fun onEpisodeClicked(view: View, model: EpisodeSeasonModel)
    }

    /**
     * sortWith mutates the passed ArrayList itself, so the caller sees the new order too. The
     * value "0", a missing preference or any unknown value leaves the order as given.
     */
    init {
        when (AppPreferences.prefs?.getString("episodeSort", "0")) {
            "1" -> episodes.sortWith(EpisodeAddedComparator)
            "2" -> episodes.sortWith(EpisodeNumberAscComparator)
            "3" -> episodes.sortWith(EpisodeNumberDescComparator)
        }
    }

    override fun getItemCount(): Int = episodes.size

    /**
     * A stored value of 2 selects the box layout; the default of 1, or any other value, selects
     * the list layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val layoutId = if (AppPreferences.prefs?.getInt(
                "seriesItemViewType",
                1
            ) == 2
        ) {
            R.layout.item_episode_box_view
        } else {
            R.layout.custom_episode_view_adapter
        }
        val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
        return EpisodeViewHolder(view)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]

        // Text is reset first because holders are recycled, and otherwise a previous episode's
        // number would stay visible. A number of "0" or an empty number is treated as absent.
        holder.episodeNumberView?.text = ""
        if (!episode.episodeNumber.isNullOrEmpty() && episode.episodeNumber != "0") {
            holder.episodeNumberView?.text =
                "${context.getString(R.string.episode_no)} ${episode.episodeNumber}"
        }

        // Season 0 counts as absent, just like a null season, and leaves the field blank.
        holder.seasonView?.text = ""
        episode.seasonNumber?.let { season ->
            if (season != 0) {
                holder.seasonView?.text = "${context.getString(R.string.sessons)}: $season"
            }
        }

        holder.titleView?.let {
            it.setHidden(episode.title.isNullOrEmpty())
            it.text = episode.title.orEmpty()
        }

        val duration = episode.duration
        holder.durationView?.let {
            if (!duration.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                // Tablets show the bare duration, for example "45:00", while other devices prefix
                // it with the localized duration label.
                if (context.isTablet())
                    it.text =
                        duration.toString()
                else it.text = "${context.getString(R.string.duration)} $duration"
            } else it.visibility = View.GONE
        }

        val releaseDate = episode.releasedate
        holder.releaseDateView?.let {
            if (!releaseDate.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                it.text = "${context.getString(R.string.release_date)} $releaseDate"
            } else it.visibility = View.GONE
        }

        // Fall back to a random series poster when the episode image is missing or invalid
        val imageUrl = when {
            // The image is used only if it is non-empty and passes both URL checks. A check that
            // throws counts as a failure, so the when falls through to the poster fallback.
            !episode.movieimage.isNullOrEmpty() &&
                    try {
                        URLUtil.isValidUrl(episode.movieimage) &&
                                Patterns.WEB_URL.matcher(episode.movieimage).matches()
                    } catch (e: MalformedURLException) {
                        false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    } -> episode.movieimage

            // A new random poster is picked on every bind, so a row without its own image may show
            // a different poster after scrolling away and back.
            !posters.isNullOrEmpty() -> posters.random()
            else -> ""
        }

        StorageHelper.loadThumbnail(context, imageUrl, holder.posterView)

        val plot = episode.plot
        holder.plotView?.let {
            // "N/A", in any letter case, is treated like a missing plot and hides the view.
            if (!plot.isNullOrEmpty() && !plot.equals("N/A", true)) {
                it.visibility = View.VISIBLE
                it.text = plot
            } else it.visibility = View.GONE
        }

        holder.itemView.setClickListener(EpisodeClickListener(this, episode))

        // Returning true consumes the long press, so releasing it does not also trigger the
        // short-click listener.
        holder.itemView.setOnLongClickListener {
            callBack.onEpisodeSelected(episode)
            true
        }

        // The download icon's visibility follows UiUtils.isLockEnabled. Its tap reports the same
        // selection callback as a long press on the row.
        holder.downloadView?.apply {
            ViewUtils.setVisible(
                this,
                UiUtils.isLockEnabled
            )
            setOnClickListener {
                callBack.onEpisodeSelected(episode)
            }
        }
    }

    /**
     * Every view is nullable because the two row layouts need not contain all these ids. The bind
     * code therefore touches each view only through safe calls.
     */
    class EpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        val seasonView: TextView? = view.findViewById(R.id.textSeasonNumber)
        val episodeNumberView: TextView? = view.findViewById(R.id.textEpisodeNumber)
        val durationView: TextView? = view.findViewById(R.id.tv_episode_duration)
        val plotView: TextView? = view.findViewById(R.id.tv_plot)
        val releaseDateView: TextView? = view.findViewById(R.id.tv_episode_release_date)
        val posterView: ImageView? = view.findViewById(R.id.img)
        val downloadView: ImageView? = view.findViewById(R.id.ivDownload)

        companion object {
            const val DEFAULT_VALUE = 0
        }
    }
}
