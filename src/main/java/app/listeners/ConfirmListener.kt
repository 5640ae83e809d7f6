package app.listeners

/** Yes of a delete confirmation (confirmDelete in AppHelpersApp.kt). */
interface ConfirmListener : OnDeleteListener {
    fun onConfirm()

    override fun deleteFile() = onConfirm()
}
