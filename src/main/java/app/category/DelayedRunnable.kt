package app.category

/**
 * Filters StreamFragment's side category list by [text] once typing in the category search field has
 * paused (DelayedTextWatcher posts it 2 s after the last change). [selector] is the case number of the
 * merged runnable it came from.
 */
class DelayedRunnable(
    private val selector: Int,
    private val fragment: StreamFragment,
    private val text: CharSequence
) : Runnable {
    override fun run() {
        fragment.categoryAdapter?.filter?.filter(text)
    }
}
