/*
 * Shows TMDB cast entries in rows with a photo, a name and a role. Each bind fills the recycled
 * holder from castList at that position, loads the photo or a placeholder and sets a click
 * listener that hands that row's model to the CastItemListener.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.StorageHelper
import com.altvmobile.xtream.R
import com.velbevel.devplayer.tmdb.models.TMDBCastModel

/** The TMDB cast row of a movie or series: photo, name and role; a click opens the actor page. */
class CastAdapter(
    val context: Context,
    val castList: ArrayList<TMDBCastModel>,
    val listener: CastItemListener
) : RecyclerView.Adapter<CastAdapter.CastViewHolder>() {

    interface CastItemListener {
        fun onCastClick(model: TMDBCastModel)
    }

    override fun getItemCount(): Int = castList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastViewHolder =
        CastViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cast_adapter_layout, parent, false))

    override fun onBindViewHolder(holder: CastViewHolder, position: Int) {
        val model = castList[position]
        // Null name or role becomes empty text, so a recycled row keeps none of the previous
        // actor's text.
        holder.nameText.text = model.name ?: ""
        holder.characterText.text = model.character ?: ""
        val profilePath = model.profile_path
        if (!profilePath.isNullOrEmpty()) {
            // The profile path is appended to the w200 image base with no separator, so it must
            // begin with a slash.
            StorageHelper.loadThumbnail(context, "https://image.tmdb.org/t/p/w200$profilePath", holder.profileImage)
        } else {
            // Without this branch, a recycled row would keep the previous actor's photo.
            StorageHelper.loadErrorPlaceholder(context, holder.profileImage)
        }
        // Set again on every bind, so the click always carries the model now shown in this row.
        holder.itemView.setOnClickListener { listener.onCastClick(model) }
    }

    class CastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val profileImage: ImageView = view.findViewById(R.id.ivCastProfile)
        val nameText: TextView = view.findViewById(R.id.tvCastName)
        val characterText: TextView = view.findViewById(R.id.tvCastCharacter)
    }
}
