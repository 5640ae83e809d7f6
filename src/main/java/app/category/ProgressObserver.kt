/*
 * Shows a progress dialog while isLoading is true and dismisses it on false, via
 * CastStatusChecker.
 */
package app.category

import app.util.CastStatusChecker

class ProgressObserver(private val loginFragment: LoginFragment) : (Boolean) -> Unit {
    override fun invoke(isProgressbarShow: Boolean) {
        if (isProgressbarShow) {
            // Showing needs an activity, so nothing appears while detached; dismissing needs none.
            loginFragment.activity?.let {
                CastStatusChecker.showProgressDialog(it)
            }
        } else {
            CastStatusChecker.dismissProgressDialog()
        }
    }
}
