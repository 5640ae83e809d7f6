package com.velbevel.devplayer.players.exo

import android.app.Activity
import android.app.AlertDialog
import app.listeners.IndexListener

/**
 * Asks whether to go on from the saved position: the listener gets 1 (start over), 2 (resume) or
 * 3 (cancelled, leave the player).
 */
object ResumeHelper {
    const val START_OVER = 1
    const val RESUME = 2
    const val CANCEL = 3

    @JvmStatic
    fun resume(activity: Activity, title: String, listener: IndexListener) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage("Resume playback from where you stopped?")
            .setPositiveButton("Resume") { dialog, _ ->
                dialog.dismiss()
                listener.onIndexChanged(RESUME)
            }
            .setNegativeButton("Start Over") { dialog, _ ->
                dialog.dismiss()
                listener.onIndexChanged(START_OVER)
            }
            .setOnCancelListener { listener.onIndexChanged(CANCEL) }
            .show()
    }
}
