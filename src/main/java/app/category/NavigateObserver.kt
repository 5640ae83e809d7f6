/*
 * Leaves the login screen when loginSuccess emits, opening MultiUserActivity for true or
 * ImportActivity for false.
 */
package app.category

import android.content.Intent
import com.velbevel.devplayer.activities.ImportActivity
import com.velbevel.devplayer.activities.MultiUserActivity

class NavigateObserver(private val loginFragment: LoginFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val intent = if (value)
            Intent(loginFragment.activity, MultiUserActivity::class.java)
        else
            Intent(loginFragment.activity, ImportActivity::class.java)

        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot return to login;
        // finish() also closes the current activity.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        loginFragment.activity?.startActivity(intent)
        loginFragment.activity?.finish()
    }
}
