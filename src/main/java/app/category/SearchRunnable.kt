package app.category

/**
 * Filters CategoryFragment's list by the typed text once typing has paused (the fragment posts it
 * 2 s after the last change). [selector] is the case number of the merged runnable it came from.
 */
class SearchRunnable(
    private val selector: Int,
    private val query: String,
    private val fragment: CategoryFragment
) : Runnable {
    override fun run() {
        fragment.categoryAdapter?.filter?.filter(query)
    }
}
