package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** "Install it" in the external player dialogs: opens the player's Play Store page and closes the screen. */
class InstallClickListener(
    val activity: Activity,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val packageName = when (type) {
            // ExternalPlayerActivity: VLC is missing
            0 -> "org.videolan.vlc"
            // PlayExternalPlayerActivity: the chosen player is missing
            else -> (activity as PlayExternalPlayerActivity).packageNameToPlay
        }
        openStorePage(activity, packageName)
        activity.finish()
    }

    companion object {
        fun openStorePage(activity: Activity, packageName: String) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: Exception) {
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    )
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }
}
