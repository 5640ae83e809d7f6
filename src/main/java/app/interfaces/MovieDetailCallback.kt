package app.interfaces

/**
 * Answers of the app's confirm and parental-password dialogs (app.util.DialogHelper): a caller
 * implements the ones of the dialog it opens.
 */
interface MovieDetailCallback {
    /** Confirm dialog: yes. */
    fun onDialogClick() {}
    fun onAction() = onDialogClick()

    /** Confirm dialog: no. */
    fun onDialogDismiss() {}

    /** Parental password dialog: the password was right (or a new one was saved). */
    fun onSuccess() {}

    /** Parental password dialog: cancelled, go on without unlocking. */
    fun onParentalControlFreeAccess() {}
}
