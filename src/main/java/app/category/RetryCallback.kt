/*
 * Reloads StreamFragment's streams whenever a RefreshListener refresh is requested.
 */
package app.category

import app.interfaces.RefreshListener

class RetryCallback(private val fragmentRef: StreamFragment) : RefreshListener {
    override fun onRefresh() {
        fragmentRef.loadStreams()
    }
}
