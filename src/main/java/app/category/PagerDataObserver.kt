/*
 * Tells the stream fragment to refresh its empty state whenever the adapter reports a full data
 * change or newly inserted items.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView

class PagerDataObserver(private val fragment: StreamFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        fragment.updateEmptyState(true)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        fragment.updateEmptyState(true)
    }
}
