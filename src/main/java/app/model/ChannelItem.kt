/*
 * Mutable holder for one channel entry: sort position, optional icon, key, title, subtitle and
 * optional tag.
 */
package app.model

import android.graphics.drawable.Drawable

class ChannelItem {
    @JvmField
    var sortIndex: Int = 0

    @JvmField
    var icon: Drawable? = null

    @JvmField
    var key: String = ""

    @JvmField
    var title: String = ""

    @JvmField
    var subtitle: String = ""

    @JvmField
    var tag: String? = null
}
