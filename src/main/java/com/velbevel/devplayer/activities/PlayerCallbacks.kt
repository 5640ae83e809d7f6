package com.velbevel.devplayer.activities

/** Callbacks of the external player screens. */
interface PlayerCallbacks {
    /** Player events (event name and message) reported to the screen that started the player. */
    interface PlayerEventListener {
        fun onPlayerEvent(event: String?, msgen: String?)
    }
}
