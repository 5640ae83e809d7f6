/*
 * Click handler that calls LoginFragment.attemptLogin with true for its fragment.
 */
package app.category

import android.view.View

class ToggleVisibilityListener(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View){
        LoginFragment.attemptLogin(fragment, true)
    }
}
