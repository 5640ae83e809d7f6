/*
 * Turns a menu key string from DashboardMenuFragment into the matching screen or action. The
 * drawer is closed first. Each branch then starts an activity, starts one through
 * DashboardActivity's resultLauncher, or calls back into the fragment for a data refresh, the EPG
 * dialog or the logout dialog. Keys with no branch fall through to else and do nothing, and any
 * exception thrown during dispatch is printed and swallowed, so a failed tap never crashes the
 * menu.
 */
package app.category

import android.content.Intent
import android.os.Bundle
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.AboutActivity
import com.velbevel.devplayer.activities.AddedExternalPlayerActivity
import com.velbevel.devplayer.activities.AppLanguageActivity
import com.velbevel.devplayer.activities.AppUpdateActivity
import com.velbevel.devplayer.activities.BackUpActivity
import com.velbevel.devplayer.activities.ClearActivity
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.activities.PlayerSelectionActivity
import com.velbevel.devplayer.activities.RecordingActivity
import com.velbevel.devplayer.activities.SettingActivity
import com.velbevel.devplayer.activities.SpeedTestActivity
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.activities.ThemeActivity
import com.velbevel.devplayer.activities.WebViewActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity
import com.velbevel.ndplayer.activities.MainActivity
import app.util.DialogHelper
import app.listeners.ItemClickListener

/**
 * Every route goes through the fragment for its context, activity, view model and helper methods.
 */
class MenuItemClickListener(private val fragment: DashboardMenuFragment) : ItemClickListener {

    override fun onItemClick(type: String) {
        try {
            // When the fragment is detached, activity is null and the tap is ignored.
            fragment.activity?.let { activity ->
                fragment.closeDrawer()
                when (type) {
                    "sports_guide" -> activity.startActivity(Intent(fragment.requireContext(), WebViewActivity::class.java))

                    "Playlist" -> {
                        fragment.closeDrawer()
                        // The model carries category id "-1" with the localized "all" name and
                        // type "playlist". It is sent both as a direct extra and inside a bundle
                        // under the same "model" key, and putExtras merges the bundle over that
                        // key.
                        CategoryModel().apply {
                            this.categoryName = fragment.getString(R.string.all)
                            this.categoryId = "-1"
                            this.categoryType = "playlist"
                        }.let { model ->
                            val bundle = Bundle().apply { putParcelable("model", model) }
                            activity.startActivity(
                                Intent(fragment.context, StreamFragmentActivity::class.java)
                                    .putExtra("model", model)
                                    .putExtras(bundle)
                            )
                        }
                    }

                    "External Player" -> activity.startActivity(Intent(activity, AddedExternalPlayerActivity::class.java))

                    "language" -> fragment.startActivity(Intent(activity, AppLanguageActivity::class.java))

                    "Check Update" -> activity.startActivity(Intent(activity, AppUpdateActivity::class.java))

                    "BackUp" -> activity.startActivity(Intent(activity, BackUpActivity::class.java).setAction("BackUp"))

                    "Parental Control" -> Intent(activity, ParentalControlActivity::class.java).apply {
                        // Inside DashboardActivity the screen is started through resultLauncher so
                        // the dashboard receives its result; any other host starts it as a plain
                        // activity.
                        if (activity is DashboardActivity) activity.resultLauncher.launch(this) else activity.startActivity(this)
                    }

                    "Speed Test" -> activity.startActivity(Intent(activity, SpeedTestActivity::class.java))

                    "Android Local" -> activity.startActivity(Intent(activity, MainActivity::class.java))

                    "Refresh Data" -> fragment.context?.let { fragment.viewModel.loadCategoryItems(it, "all") }

                    "VPN" -> activity.startActivity(Intent(activity, VPNConnectActivity::class.java))

                    "Refresh Epg" -> fragment.openEpgUrlDialog()

                    "themes" -> fragment.startActivity(Intent(activity, ThemeActivity::class.java))

                    "Player Selection" -> activity.startActivity(Intent(activity, PlayerSelectionActivity::class.java))

                    "Downloads" -> fragment.startActivity(Intent(activity, RecordingActivity::class.java).setAction("Downloads"))

                    "About Us" -> fragment.startActivity(Intent(activity, AboutActivity::class.java))

                    "Recording" -> fragment.startActivity(Intent(activity, RecordingActivity::class.java))

                    "Clear Data" -> activity.startActivity(Intent(activity, ClearActivity::class.java))

                    "Catch Up" -> CategoryModel().apply {
                        // Catch Up builds the same "all" model as Playlist but with type
                        // "tv_archive", and its bundle also sets action_search to false.
                        this.categoryName = fragment.getString(R.string.all)
                        this.categoryId = "-1"
                        this.categoryType = "tv_archive"
                    }.let { model ->
                        fragment.startActivity(Intent(activity, StreamFragmentActivity::class.java)
                            .putExtra("model", model)
                            .putExtras(Bundle().apply {
                                // Both extras go into one bundle, which putExtras merges into the
                                // intent after the direct "model" extra.
                                putBoolean("action_search", false)
                                putParcelable("model", model)
                            }))
                    }

                    "settings" -> activity.startActivity(Intent(activity, SettingActivity::class.java))

                    "Logout" -> DialogHelper.showLogoutDialog(activity)

                    "radio" -> fragment.startActivity(Intent(fragment.context, StreamFragmentActivity::class.java).apply {
                        // The "radio" type is written through a bundle and then again as a direct
                        // extra under the same key, so the receiver reads "radio" either way.
                        putExtras(Bundle().apply { putString("type", "radio") })
                        putExtra("type", "radio")
                    })

                    else -> Unit
                }
            }
        } catch (e: Exception) {
            // Failures such as requireContext on a detached fragment, or the context cast in
            // openEpgUrlDialog, end here as a printed stack trace.
            e.printStackTrace()
        }
    }
}
