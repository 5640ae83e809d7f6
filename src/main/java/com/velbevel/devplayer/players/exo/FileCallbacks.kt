package com.velbevel.devplayer.players.exo

import app.util.CustomToast

/** The watch position of the local file was saved on leaving: the player screen closes. */
class FileLiveDataCallback(private val activity: FileExoIJKPlayerActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (!activity.isFinishing) activity.finish()
    }
}

/** Shows the player's messages on the screen playing a file opened from another app. */
class ExternalFilesLiveDataCallback(private val activity: ExternalFilesExoIJKPlayerActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val message = value as? String
        if (!message.isNullOrEmpty()) {
            CustomToast.makeToast(3000, 3, activity, message).show()
        }
    }
}
