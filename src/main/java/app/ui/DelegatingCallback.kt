/*
 * Reloads the dashboard's current fragment after a launched activity returns an OK result, and
 * does nothing for any other result.
 */
package app.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.category.CategoryFragment
import app.category.OnlyCategoryFragment
import app.category.StreamFragment
import com.velbevel.devplayer.activities.DashboardActivity

class DelegatingCallback(
    val target: Any?
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // The target must be a DashboardActivity, because any other value, including null, makes
        // this cast throw.
        val activity = target as DashboardActivity
        val res = result as ActivityResult
        // -1 is Activity.RESULT_OK.
        if (res.resultCode == -1) {
            // A fragment of any type other than the three below is left untouched.
            when (val f2 = activity.currentFragment) {
                is StreamFragment -> {
                    // The flag is set before loadInitialData so that the call sees it.
                    f2.isFirstLoad = true
                    f2.loadInitialData()
                }

                is CategoryFragment -> {
                    f2.loadCategories()
                }

                is OnlyCategoryFragment -> {
                    f2.loadCategories()
                }
            }
        }
    }

}
