package app.interfaces

/** Outcome of removing a stream from favourites or a playlist (StreamOptionsMenu.removeFromList). */
interface ResultCallback {
    /**
     * True when the stream was removed from the list, false otherwise.
     */
    fun onResult(success: Boolean)
}
