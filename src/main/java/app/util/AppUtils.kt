/*
 * Holds two helpers. One reads the saved theme number and returns an accent color. The other
 * strips whitespace from a server address and makes sure it starts with http and ends with a
 * slash.
 */
package app.util

import android.content.Context
import androidx.core.content.ContextCompat
import app.database.AppPreferences
import com.altvmobile.xtream.R
import java.util.regex.Pattern

object AppUtils {
  fun getAccentColor(context: Context): Int {
    // A missing preferences object or missing key both fall back to theme 4, and only theme 5
    // picks a different color resource.
    val appTheme = AppPreferences.prefs?.getInt("themes", 4) ?: 4
    return when (appTheme) {
      1 -> ContextCompat.getColor(context, R.color.colorAccent)
      2 -> ContextCompat.getColor(context, R.color.colorAccent)
      3 -> ContextCompat.getColor(context, R.color.colorAccent)
      4 -> ContextCompat.getColor(context, R.color.colorAccent)
      5 -> ContextCompat.getColor(context, R.color.fiveColorAccent)
      else -> ContextCompat.getColor(context, R.color.colorAccent)
    }
  }

  fun normalizeUrl(pp3: String): String {
    val pattern = Pattern.compile("\\s")
    var url = pattern.matcher(pp3).replaceAll("")

    if (url.startsWith("http") && !url.endsWith("/")) {
      url += "/"
    } else if (!url.startsWith("http") || !url.endsWith("/")) {
      if (!url.startsWith("http") && url.endsWith("/")) {
        url = "http://$url"
      } else {
        url = "http://$url/"
      }
    }

    return url
  }

}
