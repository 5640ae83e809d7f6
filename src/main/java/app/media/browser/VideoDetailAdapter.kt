/*
 * Lists the media files of one folder in a RecyclerView, treated as audio when type is
 * "type_audio" and as video otherwise. The constructor reads the grid preference, sorts videoList,
 * snapshots it into originalList and loads the last played id for the type, which onBindViewHolder
 * highlights. Each bind shows the name without its extension, the formatted size, the duration and
 * a thumbnail. Audio rows use their embedded cover art, and video rows use an image that Glide
 * loads from the path. Filtering searches originalList and rewrites videoList in place. Clicks go
 * to PlayVideoAction and long presses go to FileLongClickListener.
 */
package app.media.browser

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.media.browser.VideoDiffCallback
import app.util.setOnClick
import app.util.visible
import app.prefs.Prefs
import app.util.formatFileSize
import com.altvmobile.xtream.R
import com.bumptech.glide.Glide
import com.velbevel.ndplayer.models.FileModel
import kotlin.jvm.internal.Ref
import java.io.File
import java.util.Locale

class VideoDetailAdapter(
    val context: Context,
    val videoList: ArrayList<FileModel>,
    val type: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Read once in init, so a changed layout preference only takes effect in a new adapter.
     */
    val isGridView: Boolean
    /**
     * Sorted, unfiltered copy that every filter pass searches, so items hidden by one query come
     * back for the next.
     */
    val originalList: ArrayList<FileModel>
    /**
     * Id of the last played file for this type, as written by PlayVideoAction. It is compared with
     * each row's id, ignoring case.
     */
    val lastPlayedId: String

    override fun getItemCount(): Int = videoList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoViewHolder
        val fileModel = videoList[position]!!
        // Only the last extension is stripped, so "clip.final.mp4" shows as "clip.final". A name
        // without a dot is shown whole, and a null file gives an empty name.
        var name = fileModel.file?.name ?: ""
        if (name.contains(".")) {
            name = name.substring(0, name.lastIndexOf("."))
        }
        viewHolder.nameView?.setText(name)
        viewHolder.durationView?.visible(true)
        // A mutable holder, so FileLongClickListener receives the formatted size string that is
        // set below.
        val fileSize = Ref.ObjectRef<String>().apply { element = "" }
        if (lastPlayedId.equals(fileModel.id, ignoreCase = true)) {
            viewHolder.nameView?.typeface = ResourcesCompat.getFont(context, R.font.montserrat_semi_bold)
            viewHolder.nameView?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            viewHolder.nameView?.typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
            viewHolder.nameView?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
        // A null file counts as 0 bytes before formatting.
        val fileLength = fileModel.file?.length()?.toFloat() ?: 0f
        fileSize.element = fileLength.formatFileSize()
        viewHolder.sizeView?.text = fileSize.element
        if (fileModel.path.isNotEmpty()) {
            val path = fileModel.path
            // Audio cover art is decoded on the bind call itself. Any failure is printed and
            // leaves the thumbnail as it was.
            if (type == "type_audio") {
                try {
                    val audioFile = File(path)
                    if (audioFile.exists()) {
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(path)
                        val coverArt = retriever.embeddedPicture
                        if (coverArt != null) {
                            // The first pass decodes only the bounds, which gives the picture's
                            // size without allocating pixels.
                            val options = BitmapFactory.Options().apply {
                                inJustDecodeBounds = true
                            }
                            BitmapFactory.decodeByteArray(coverArt, 0, coverArt.size, options)
                            val imageHeight = options.outHeight
                            val imageWidth = options.outWidth
                            // Downsample the cover art by powers of two until it is near 200px
                            var inSampleSize = 1
                            // Example: art of 1000x800 gives halves of 500x400. Since 500>200 and
                            // 400>200, the size doubles to 2. Then 250>200 holds but 200>200
                            // fails, so the art decodes at 2, about 500x400. Both halves must
                            // exceed 200 for another doubling.
                            if (imageHeight > 200 || imageWidth > 200) {
                                val halfHeight = imageHeight / 2
                                val halfWidth = imageWidth / 2
                                while (halfHeight / inSampleSize > 200 && halfWidth / inSampleSize > 200) {
                                    inSampleSize *= 2
                                }
                            }
                            options.inSampleSize = inSampleSize
                            options.inJustDecodeBounds = false
                            // The second pass decodes the pixels at the chosen sample size. Art
                            // that is 200 pixels or less on both sides stays at size 1.
                            val bitmap = BitmapFactory.decodeByteArray(coverArt, 0, coverArt.size, options)
                            viewHolder.thumbnail?.setImageBitmap(bitmap)
                        }
                        retriever.release()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Glide loads the path into the view, shows a request at 10% size as an early
                // thumbnail, and shows the placeholder while loading.
                viewHolder.thumbnail?.let {
                    Glide.with(context)
                        .load(fileModel.path)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.placeholder)
                        .into(it)
                }
            }
        }
        // An empty duration leaves whatever text the recycled view already had.
        if (fileModel.duration.isNotEmpty()) {
            viewHolder.durationView?.text = fileModel.duration
        }
        // Listeners are built on each bind, so they carry the model shown in this row.
        holder.itemView.setOnClick(PlayVideoAction(this, fileModel))
        holder.itemView.setOnLongClickListener(
            FileLongClickListener(fileModel, fileSize, this, viewHolder)
        )
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout depends only on isGridView. getItemViewType is not overridden, so viewType is
        // always the default.
        val layoutId = if (isGridView) R.layout.item_detail_adapter_grid_view else R.layout.item_detail_adapter
        val view: View = LayoutInflater.from(context).inflate(layoutId, viewGroup, false)
        return VideoViewHolder(view)
    }

    override fun getFilter(): Filter = VideoDetailFilter()

    /**
     * Used by init when the sort preference is 1.
     */
    object NameAscComparator : Comparator<FileModel> {
        override fun compare(left: FileModel, right: FileModel): Int =
            left.name.compareTo(right.name, ignoreCase = true)
    }

    /**
     * Used by init when the sort preference is 2.
     */
    object NameDescComparator : Comparator<FileModel> {
        override fun compare(left: FileModel, right: FileModel): Int =
            right.name.compareTo(left.name, ignoreCase = true)
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView? = view.findViewById(R.id.iv_video_image)
        val nameView: TextView? = view.findViewById(R.id.tv_name)
        val sizeView: TextView? = view.findViewById(R.id.tv_size)
        val durationView: TextView? = view.findViewById(R.id.tvDuration)
    }

    inner class VideoDetailFilter : Filter() {
        /**
         * An empty query returns the whole originalList. Otherwise a name matches on a
         * case-insensitive substring, so "vid" matches "Video1".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val query = constraint.toString()
            val filtered = if (query.isEmpty()) {
                originalList
            } else {
                val list = ArrayList<FileModel>()
                val lowerQuery = query.lowercase(Locale.ROOT)
                for (fileModel in originalList) {
                    val lowerName = fileModel.name.lowercase(Locale.ROOT)
                    if (lowerName.contains(lowerQuery) || fileModel.name.contains(constraint)) {
                        list.add(fileModel)
                    }
                }
                list
            }
            val results = FilterResults()
            results.values = filtered
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            try {
                var filteredList = results.values as ArrayList<FileModel>?
                if (filteredList.isNullOrEmpty()) {
                    filteredList = ArrayList()
                }
                // The diff is computed before videoList is cleared, so it compares against the old
                // contents. Dispatching afterwards sends per-item updates.
                val diffResult = DiffUtil.calculateDiff(VideoDiffCallback(filteredList, videoList))
                videoList.clear()
                videoList.addAll(filteredList)
                diffResult.dispatchUpdatesTo(this@VideoDetailAdapter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        isGridView = Prefs.preferences?.getBoolean("videodetailviewtype", false) ?: false
        // A value of 1 sorts by name from A to Z, 2 sorts from Z to A, and other values keep the
        // given order. Sorting runs before the snapshot, so filtered results keep the same order.
        val sortOrder = Prefs.preferences?.getInt("videodetailsort", 0) ?: 0
        if (sortOrder == 1) {
            videoList.sortWith(NameAscComparator)
        }
        if (sortOrder == 2) {
            videoList.sortWith(NameDescComparator)
        }
        // A copy: the filter clears and refills videoList
        originalList = ArrayList(videoList)
        // Reads the same key that PlayVideoAction writes for this type.
        lastPlayedId = if (type == "type_audio") {
            Prefs.preferences?.getString("lastplayaudioid", "") ?: ""
        } else {
            Prefs.preferences?.getString("lastplayvideoid", "") ?: ""
        }
    }
}
