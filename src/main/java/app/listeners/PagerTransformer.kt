package app.listeners

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Page transformer of the backdrop pagers: a page fades out as it slides away. */
class PagerTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - abs(position)
    }
}
