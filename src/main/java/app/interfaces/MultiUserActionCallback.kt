package app.interfaces

/** Menu choice on a profile of the profile list: 0 edit, 1 delete (app.util.MenuItemClickListener). */
interface MultiUserActionCallback {
    fun onAction(action: Int)
}
