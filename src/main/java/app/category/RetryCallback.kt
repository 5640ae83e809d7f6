package app.category

import app.callback.RefreshListener

class RetryCallback(private val fragmentRef: StreamFragment) : RefreshListener {
    override fun onRefresh() {
        fragmentRef.loadStreams()
    }
}
