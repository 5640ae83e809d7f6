package app.ui2

/** A choice of a profile's long-press menu: 0 edit, 1 delete (app.util.MenuItemClickListener). */
interface MultiUserActionCallback {
    fun onAction(action: Int)
}
