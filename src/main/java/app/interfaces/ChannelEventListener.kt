package app.interfaces

/** Told by a stream's option menu and dialogs what changed for the stream (favourite, playlist, recent watch). */
interface ChannelEventListener {
    fun onFavouriteChanged(isAdded: Boolean)

    fun onPlaylistChanged()

    fun onDeleted()

    fun onChannelUpdated()
}
