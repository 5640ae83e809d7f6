/*
 * Opens external links from an activity, either a Play Store page for a package id or an arbitrary
 * URL, through an ACTION_VIEW intent. When no app can handle the intent, startActivity throws. The
 * error is then logged and a "device not supported" toast is shown instead of crashing.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.activities.OtherAppActivity

object IntentLauncher {

    @JvmStatic
    fun openStore(activity: OtherAppActivity, packageName: String) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = activity.getString(R.string.device_not_supported)
            if (msg.isNotEmpty()) {
                // The toast uses the app-wide context from AppActivity, not the activity passed
                // in, and is skipped when the string resource is empty.
                CustomToast.makeToast(3000, 3, AppActivity.AppContextHolder.appContext, msg).show()
            }
        }
    }

    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = activity.getString(R.string.device_not_supported)
            if (msg.isNotEmpty()) {
                CustomToast.makeToast(3000, 3, AppActivity.AppContextHolder.appContext, msg).show()
            }
        }
    }
}
