/*
 * Starts a login attempt when the positive button is clicked, always passing false as the login
 * flag.
 */
package app.category

import android.view.View

class LoginClickListener(private val loginFragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        LoginFragment.attemptLogin(loginFragment, false)
    }
}
