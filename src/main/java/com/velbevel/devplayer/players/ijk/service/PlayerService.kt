package com.velbevel.devplayer.players.ijk.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Keeps the IJK player for background play (pref enableBackgroundPlay): the player view takes the
 * player kept here when it is made, so sound goes on while the screen is away.
 */
class PlayerService : Service() {

    companion object {
        @JvmField var mediaPlayer: IMediaPlayer? = null
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
