/*
 * Reads the target player package, its display name and a stream url from the launching intent. It
 * then either hands the url to that package as a video view intent and closes, or shows a dialog
 * offering to install the player. The dialog appears both when the package lookup fails and when
 * the package exists but has no activity that accepts the intent. A missing url or package closes
 * the screen at once without showing anything.
 */
package com.velbevel.devplayer.activities

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.DialogClickHandler
import com.altvmobile.xtream.R

/**
 * Plays a stream in the external player chosen in the player selection (extras package_name,
 * app_name, url); offers to install the player when it is missing.
 */
class PlayExternalPlayerActivity : AppCompatActivity() {

    var packageNameToPlay = ""
    var appName = ""
    var url = ""

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty turns a missing extra or a null intent into an empty string, so the check below
        // handles absent and empty values the same way.
        packageNameToPlay = intent?.getStringExtra("package_name").orEmpty()
        appName = intent?.getStringExtra("app_name").orEmpty()
        url = intent?.getStringExtra("url").orEmpty()

        if (url.isEmpty() || packageNameToPlay.isEmpty()) {
            finish()
            return
        }
        if (isInstalled(packageNameToPlay)) {
            try {
                val playIntent = Intent(Intent.ACTION_VIEW).apply {
                    setPackage(packageNameToPlay)
                    // setDataAndType sets both at once, because calling setData and then setType
                    // separately would clear the data again.
                    setDataAndType(Uri.parse(url), "video/*")
                }
                startActivity(playIntent)
                finish()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                showInstallDialog()
            }
        } else {
            showInstallDialog()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; the returned info and its
     * activity list are discarded, only success or failure counts.
     */
    fun isInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun showInstallDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        // With no app name the title falls back to the generic media player string, but the
        // message below still formats the possibly empty appName.
        dialogBuilder.setTitle(appName.ifEmpty { getString(R.string.media_player) })
        dialogBuilder.setMessage(getString(R.string.external_player_not_installed, appName))
        dialogBuilder.setPositiveButton(getString(R.string.install_it), InstallClickListener(this, 1))
        dialogBuilder.setNegativeButton(getString(R.string.cancel), DialogClickHandler(1, this))
        // Back and outside taps cannot dismiss the dialog, so only its two buttons end it.
        dialogBuilder.setCancelable(false)
        dialogBuilder.create().show()
    }
}
