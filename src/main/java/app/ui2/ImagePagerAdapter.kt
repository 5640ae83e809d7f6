/*
 * Shows image URLs as ViewPager pages: each page inflates swipe_layout and loads its URL into a
 * KenBurnsView with Glide, using a 0.2-size thumbnail. The nested listener, wrapped in
 * ImageLoadCallback, hides the page's progress bar when a load ends either way. After a successful
 * load it also calls advanceBackdrop with the page position when the context is a
 * MovieDetailActivity.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util.ImageLoadCallback
import com.altvmobile.xtream.R
import com.bumptech.glide.Glide
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.flaviofaria.kenburnsview.KenBurnsView

class ImagePagerAdapter(val context: Context, val imageList: ArrayList<String>) :
    PagerAdapter() {

    override fun getCount(): Int {
        return imageList.size
    }

    @SuppressLint("CheckResult")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater = LayoutInflater.from(context)
        // Inflated with no parent because the page is added to the ViewPager by hand before
        // returning.
        @SuppressLint("InflateParams") val itemView =
            mLayoutInflater.inflate(R.layout.swipe_layout, null, false)
        val imageView = itemView.findViewById<KenBurnsView>(R.id.image1)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressbar)
        val url = imageList[position]
        val listener = ImageLoadListener(progressBar, this, position)
        try {
            // A page with an empty URL is still added, but no Glide request starts, so neither
            // listener callback runs for it.
            if (context != null && url.isNotEmpty() && imageView != null) {
                Glide.with(context)
                    .load(url)
                    .thumbnail(0.2f)
                    .listener(ImageLoadCallback(listener))
                    .into(imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        itemView.setOnClickListener(NavigationClickListener(position, this, 0))
        (container as ViewPager).addView(itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself, so a page matches only its own view by
        // identity; the cast relies on the root of swipe_layout being a RelativeLayout.
        return view === obj as RelativeLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as RelativeLayout)
    }

    /**
     * Shares its simple name with the app.ui2.ImageLoadListener interface it implements, so the
     * supertype has to be written with its full name.
     */
    class ImageLoadListener(
        private val bar: ProgressBar?,
        private val adapter: ImagePagerAdapter,
        private val position: Int
    ) : app.ui2.ImageLoadListener {
        override fun onSuccess() {
            bar?.visibility = View.GONE
            if (adapter.context is MovieDetailActivity)
                (adapter.context as MovieDetailActivity).advanceBackdrop(position)
        }

        override fun onError() {
            bar?.visibility = View.GONE
        }
    }
}
