package app.category

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** The page transformer of the home screen's backdrop pager (StreamCatFragment): pages beside the centre one fade and shrink a little. */
class ItemDecoration : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.alpha = 1f - offset * 0.5f
        page.scaleY = 1f - offset * 0.15f
    }
}
