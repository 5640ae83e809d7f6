/*
 * Saves the external player picked in the series player spinner into AppPreferences as a name and
 * a package, and colours the selected text white.
 */
package app.ui

import android.widget.TextView
import app.database.AppPreferences
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.models.ExternalPlayerModelClass

class SeriesPlayerSelectListener(
    val activity: PlayerSelectionActivity
) : android.widget.AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        adapter: android.widget.AdapterView<*>?,
        view: android.view.View?,
        position: Int,
        id: Long
    ) {
        try {
            // Sets the first child's text colour to -1, which is opaque white; a null adapter or a
            // child that is not a TextView throws, and the error is only printed.
            val textView = adapter?.getChildAt(0) as TextView
            textView.setTextColor(-1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The position indexes activity.players directly and sits outside the try, so an
        // out-of-range position or an element of another class throws here.
        val appItem = activity.players[position] as ExternalPlayerModelClass
        val appName = appItem.appName

        // If the editor is null, neither value is stored, and no error is raised.
        AppPreferences.editor?.apply {
            putString("series_player_name", appName)
            apply()
        }

        val packageName = appItem.packageName

        AppPreferences.editor?.apply {
            putString("series_player_package_name", packageName)
            apply()
        }
    }

    override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
}
