package app.category

/**
 * Runs StreamFragment's stream search for [query] once typing in the app bar's search field has
 * paused (FilterTextWatcher posts it 2 s after the last change). [text] is the field's text when it
 * was posted; [selector] is the case number of the merged runnable it came from.
 */
class FilterRunnable(
    private val fragment: StreamFragment,
    private val query: String,
    private val text: CharSequence,
    private val selector: Int
) : Runnable {
    override fun run() {
        fragment.filterStreams(query)
    }
}
