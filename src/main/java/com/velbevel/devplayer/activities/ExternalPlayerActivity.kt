/*
 * Hands a stream URL from the "url" extra to an external player app chosen by the "player_type"
 * extra, then closes itself. onCreate does all the work. For "mx" it prefers the pro package and
 * otherwise targets the ad package, and for "vlc" it checks that the package is installed before
 * sending an ACTION_VIEW intent. Any other type backs out. When the target cannot be started, a
 * non-cancelable dialog offers to install the player or close.
 */
package com.velbevel.devplayer.activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.altvmobile.xtream.R
import app.ui.DialogClickHandler
import app.ui.ExternalPlayerCloseHandler

class ExternalPlayerActivity : AppCompatActivity(), PlayerCallbacks.PlayerEventListener {

    /**
     * Parsed from the url extra in onCreate and only set when that extra is non-empty, which the
     * !! on the vlc path relies on.
     */
    private var videoUri: Uri? = null

    override fun onPlayerEvent(event: String?, msgen: String?) {
        // Handle player events if needed
    }

    companion object {
        const val REQUEST_VLC = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or empty extra defaults to "mx", so only an explicit "vlc" selects the other
        // player.
        val playerType = intent?.getStringExtra("player_type").orEmpty().ifEmpty { "mx" }

        // An empty or missing url finishes the activity at once without launching anything.
        val tempUrl = intent?.extras?.getString("url").orEmpty()
        if (tempUrl.isNotEmpty()) {
            videoUri = Uri.parse(tempUrl)
            if (playerType == "mx") {
                try {
                    val packageManager = packageManager
                    val packageName = "com.mxtech.videoplayer.pro"
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // that is turned into false here.
                    val isProInstalled = try {
                        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        false
                    }
                    // Either branch throws ActivityNotFoundException if its class name cannot be
                    // resolved, and the outer catch turns that into the install dialog. The pro
                    // intent is also pinned with setPackage.
                    if (isProInstalled) {
                        val intent = Intent()
                        intent.setClassName(packageName, "com.mxtech.videoplayer.pro.ActivityScreen")
                        intent.putExtra("package", this.packageName) // Send package name to MX Player
                        intent.setDataAndType(videoUri, "application/x-mpegURL")
                        intent.setPackage(packageName)
                        startActivity(intent)
                        finish()
                    } else {
                        val varMxIntent = Intent()
                        varMxIntent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen")
                        varMxIntent.putExtra("package", this.packageName)
                        varMxIntent.setDataAndType(videoUri, "application/x-mpegURL")
                        startActivity(varMxIntent)
                        finish()
                    }
                } catch (e: ActivityNotFoundException) {
                    val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
                    dialog.setTitle(getString(R.string.media_player))
                    dialog.setMessage(getString(R.string.alert_mx_player))
                    dialog.setPositiveButton(getString(R.string.install_it), MxInstallClickListener(this))
                    dialog.setNegativeButton(getString(R.string.cancel), ExternalPlayerCloseHandler(this))
                    // The dialog is not cancelable, so the user must choose install or cancel to
                    // leave it.
                    dialog.setCancelable(false)
                    dialog.create().show()
                }
            } else if (playerType == "vlc") {
                val packageManager = packageManager
                val packageName = "org.videolan.vlc"
                val isVLCInstalled = try {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    false
                }
                if (isVLCInstalled) {
                    try {
                        val vlcIntent = Intent(Intent.ACTION_VIEW).apply {
                            setPackage(packageName)
                            // setDataAndTypeAndNormalize lowercases the URI scheme and the MIME
                            // type before setting them.
                            setDataAndTypeAndNormalize(videoUri!!, "video/*")
                        }
                        // The activity is started for a result with request code 42, but finish()
                        // follows at once, so this activity does not wait for the player to
                        // return.
                        startActivityForResult(vlcIntent, 42)
                        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
                        finish()
                    } catch (e: ActivityNotFoundException) {
                        showInstallDialog()
                    }
                } else {
                    showInstallDialog()
                }
            } else {
                // Unknown player types leave through the back dispatcher, which by default
                // finishes the activity.
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            finish()
        }
        // Runs on every path, including after finish(), so the window is fullscreen while any
        // install dialog is shown.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Shown both when the vlc package is missing and when it is installed but starting it throws
     * ActivityNotFoundException.
     */
    fun showInstallDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(getString(R.string.media_player))
        dialogBuilder.setMessage(getString(R.string.alert_vlc_player))
        dialogBuilder.setPositiveButton(getString(R.string.install_it), InstallClickListener(this, 0))
        dialogBuilder.setNegativeButton(getString(R.string.cancel), DialogClickHandler(0, this))
        dialogBuilder.setCancelable(false)
        dialogBuilder.create().show()
    }
}
