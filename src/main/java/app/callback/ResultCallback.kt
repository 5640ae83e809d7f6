package app.callback

import app.model.ChannelItem

/** Told which entry of the server (DNS) list was picked in LoginFragment's list dialog (LoginStateListener). */
interface ResultCallback {
    fun onResult(item: ChannelItem)
}
