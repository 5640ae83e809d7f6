/*
 * Handles StreamListAdapter events for one MovieCategoryAdapter row. A search hides the row when
 * the list is empty, and a nonzero position reports an empty state unless there are three or more
 * streams.
 */
package app.ui2

import android.view.View
import com.velbevel.devplayer.models.StreamDataModel

class StreamListCallback(
    val streamList: ArrayList<StreamDataModel>,
    val presenter: MovieCategoryAdapter,
    val holder: MovieCategoryAdapter.MovieCategoryHolder
) : StreamListAdapter.StreamActionListener {
    override fun onRefresh() {}
    override fun onSearch(text: String?) {
        if (streamList.isEmpty()) holder.itemView.visibility = View.GONE
    }

    override fun onPositionChanged(position: Int) {
        if (position == 0) {
            return
        }
        // Example: with 2 streams the callback receives true, and with 3 it receives false.
        if (streamList.isNotEmpty() && streamList.size > 2)
            presenter.callback.onEmptyStateChanged(false)
        else presenter.callback.onEmptyStateChanged(true)
    }
}
