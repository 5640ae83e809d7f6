package app.ui

/**
 * Answer of a two-button dialog (DialogHelper.showConfirmDialog, the parental password prompt):
 * [onDialogClick] for the positive button, [onDialogDismiss] for the negative one.
 */
interface MovieDetailCallback {
    fun onDialogClick()

    fun onDialogDismiss()
}
