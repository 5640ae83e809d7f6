/*
 * Saves the theme picked on the theme screen and restarts the dashboard with it.
 */
package app.ui

import android.content.Intent
import android.widget.RadioGroup
import app.database.AppPreferences
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ThemeActivity

/** A theme chosen on the theme screen: saved ("themes", 1..5) and the dashboard started again in it. */
class ThemeCheckedListener(val activity: ThemeActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other id, radioTheme1 included, maps to theme 1.
        val theme = when (checkedId) {
            R.id.radioTheme2 -> 2
            R.id.radioTheme3 -> 3
            R.id.radioTheme4 -> 4
            R.id.radioTheme5 -> 5
            else -> 1
        }
        // With no stored value the current theme counts as 4, so picking theme 4 then returns
        // early and does not restart.
        if (theme == (AppPreferences.prefs?.getInt("themes", 4) ?: 4)) return
        AppPreferences.editor?.apply {
            putInt("themes", theme)
            apply()
        }
        val intent = Intent(activity, DashboardActivity::class.java)
        // Clearing the task removes every screen still drawn in the old theme.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
