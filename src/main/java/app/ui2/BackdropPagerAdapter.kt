/*
 * Supplies ViewPager pages for a list of streams, each built from backdropList at the requested
 * position with a name, a backdrop image, a favourite heart and three tap targets. instantiateItem
 * adds the inflated page to the pager and returns that root view as the page key. isViewFromObject
 * and destroyItem both cast this key back to RelativeLayout, so the layout root has to be a
 * RelativeLayout. Taps are forwarded to the BackdropActionListener, and the favourite state is
 * read from favouriteStore only when a page is built.
 */
package app.ui2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.database.StreamDatabase
import app.ui.ClickActionHandler
import app.util.StorageHelper
import app.util.ThemeHelper
import app.util.setFavoriteIcon
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.flaviofaria.kenburnsview.KenBurnsView
import java.util.Random

class BackdropPagerAdapter(
    activity: FragmentActivity,
    val backdropList: ArrayList<StreamDataModel>,
    val favouriteStore: StreamDatabase,
    @JvmField
    val callBacks: BackdropActionListener
) : PagerAdapter() {

    val activity: Activity = activity

    override fun getCount() = backdropList.size

    /**
     * The key object is the page view returned by instantiateItem, so a plain equality check is
     * enough to match them.
     */
    override fun isViewFromObject(view: View, obj: Any) = (view == (obj as RelativeLayout))

    interface BackdropActionListener {
        fun onItemClick(model: StreamDataModel?)
        // The default just forwards to onItemClick, so implementers only override it when
        // selection must behave differently.
        fun onMovieSelected(model: StreamDataModel?) = onItemClick(model)
        fun onPlayClick(model: StreamDataModel)
        fun onInfoClick(model: StreamDataModel)
        fun onFavouriteClick(model: StreamDataModel)
    }

    /**
     * Removes the same view that instantiateItem added, and assumes the container is a ViewPager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as RelativeLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = backdropList[position]
        // Not attached here, because the view is added to the pager explicitly before returning.
        val contentView: View = LayoutInflater.from(activity).inflate(R.layout.viewpagerswipe_layout, container, false)

        val ivMotion = contentView.findViewById<KenBurnsView>(R.id.iv_videoimage_motion)
        val tvName = contentView.findViewById<TextView>(R.id.tvMovieName)
        val loPlay = contentView.findViewById<LinearLayout>(R.id.layoutInfo)
        val loFav = contentView.findViewById<LinearLayout>(R.id.layoutFavourite)
        val loPlList = contentView.findViewById<LinearLayout>(R.id.layoutPlaylist)
        val favIcon = contentView.findViewById<ImageView>(R.id.ivHeart)
        val shadow = contentView.findViewById<RelativeLayout>(R.id.rlShadow)

        shadow?.background = ThemeHelper.getThemeDrawable(activity)
        tvName?.text = item.name ?: ""

        // A random entry of the comma separated backdrops first, then cover, big cover and stream icon
        val imageUrl = when {
            !item.extraInfo.isNullOrEmpty() -> {
                // For example, extraInfo "a.jpg,b.jpg" splits into two entries and one is picked
                // at random each time the page is built, so a recreated page may show a different
                // backdrop.
                val urls = ArrayList(listOf(*Regex(",").split(item.extraInfo!!).toTypedArray()))
                if (urls.isNotEmpty()) urls[Random().nextInt(urls.size)] else ""
            }
            !item.cover.isNullOrEmpty() -> item.cover!!
            !item.coverBig.isNullOrEmpty() -> item.coverBig!!
            !item.streamIcon.isNullOrEmpty() -> item.streamIcon!!
            else -> ""
        }
        StorageHelper.loadThumbnail(activity, imageUrl, ivMotion)

        loPlay?.setOnClickListener { callBacks.onInfoClick(item) }
        // The favourite state is read once, so the heart stays as drawn until the page is rebuilt.
        setFavoriteIcon(favIcon, favouriteStore.isFavourite(item))
        loFav?.setOnClickListener { callBacks.onFavouriteClick(item) }
        loPlList?.setOnClickListener { callBacks.onPlayClick(item) }
        // Taps on the page body go to ClickActionHandler, which is given this adapter and the
        // item.
        contentView.setOnClickListener(ClickActionHandler(1, this, item))

        (container as ViewPager).addView(contentView)
        // This view is the key that the pager later passes to isViewFromObject and destroyItem.
        return contentView
    }
}
