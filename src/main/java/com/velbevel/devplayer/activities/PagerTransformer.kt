package com.velbevel.devplayer.activities

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Page change effect of the backdrop pager in [MovieDetailActivity]: pages fade as they slide out. */
class PagerTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - abs(position)
    }
}
