/*
 * Maps the "themes" preference to a shadow drawable and to an activity style, defaulting to 4 when
 * the preferences or the key are missing. Both methods read the value on each call, so a changed
 * preference takes effect the next time they run.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.database.AppPreferences
import com.altvmobile.xtream.R

object ThemeHelper {

    fun getThemeDrawable(context: Context): Drawable? {
        val theme = AppPreferences.prefs?.getInt("themes", 4) ?: 4
        // Themes 4 and 5 share the fourth shadow, and 1 or any unlisted value falls to the first.
        return when (theme) {
            4 -> ContextCompat.getDrawable(context, R.drawable.theme_four_shadow)
            3 -> ContextCompat.getDrawable(context, R.drawable.theme_three_shadow)
            2 -> ContextCompat.getDrawable(context, R.drawable.theme_two_shadow)
            5 -> ContextCompat.getDrawable(context, R.drawable.theme_four_shadow)
            else -> ContextCompat.getDrawable(context, R.drawable.theme_one_shadow)
        }
    }

    // The series screen's name for [getThemeDrawable]
    fun getBackgroundDrawable(context: Context): Drawable? = getThemeDrawable(context)

    fun applyTheme(activity: Activity) {
        val theme = AppPreferences.prefs?.getInt("themes", 4) ?: 4
        // setTheme only affects views created afterwards, so call this before setContentView.
        activity.setTheme(
            when (theme) {
                2 -> R.style.AppTheme_Theme2
                3 -> R.style.AppTheme_Theme3
                4 -> R.style.AppTheme_Theme4
                5 -> R.style.AppTheme_Theme5
                else -> R.style.AppTheme
            }
        )
    }
}
