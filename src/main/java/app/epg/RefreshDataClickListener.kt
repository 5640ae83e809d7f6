package app.epg

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import app.database.AppPreferences
import app.util.clearCategoryCache
import com.velbevel.devplayer.activities.ImportActivity

/**
 * "Yes" of the refresh-data dialog (DialogHelper.showRefreshDialog): marks the catalogue part of
 * [type] (or all of it) as not imported and opens ImportActivity, which downloads it again.
 */
class RefreshDataClickListener(
    private val owner: Any?,
    private val context: Context,
    private val type: String,
    private val helper: DialogHelper,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        val keys = when (type) {
            "live", "live_category" -> listOf("live")
            "movie", "movie_category" -> listOf("movie")
            "series", "series_category" -> listOf("series")
            else -> listOf("movie", "series", "live")
        }
        AppPreferences.editor?.apply {
            for (key in keys) {
                putBoolean("${key}CategoryApiStatus", false)
                putBoolean("${key}DataApiStatus", false)
                clearCategoryCache(key)
            }
            putBoolean("backdropApiStatus", false)
            apply()
        }
        context.startActivity(Intent(context, ImportActivity::class.java))
    }
}
