package app.ui

/** Told when a dialog's action is done (a confirmed logout, a stream info/playlist dialog closed). */
interface DashboardActionListenerBase {
    fun onAction()
}
