package app.callbacks

/** Told when a playlist dialog opened from the dashboard has done its work. */
interface DashboardActionListener {
    fun onActionComplete()
}
