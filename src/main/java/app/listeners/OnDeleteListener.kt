package app.listeners

/** Yes of the delete-file confirmation (confirmDelete in AppHelpersApp.kt). */
interface OnDeleteListener {
    /**
     * Called for the yes answer; no argument names the file.
     */
    fun deleteFile()
}
