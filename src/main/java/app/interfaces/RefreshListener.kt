package app.interfaces

/** Asks a screen to load its list again (after a sort order or a rename was saved). */
interface RefreshListener {
    /**
     * Takes no data; the screen reads the saved order or name itself.
     */
    fun onRefresh()
}
