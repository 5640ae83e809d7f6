package app.interfaces

/** Confirmed action of a dashboard dialog (logout). */
interface DashboardActionListenerBase {
    fun onAction()
}
