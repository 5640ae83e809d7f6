package app.ui

import com.velbevel.devplayer.activities.DashboardActivity
import app.category.CategoryFragment
import app.category.OnlyCategoryFragment
import app.interfaces.RefreshListener

/**
 * Refresh callback from DashboardActivity when data is refreshed
 */
class DashboardRefreshCallback(
    val activity: DashboardActivity
) : RefreshListener {

    override fun onRefresh() {
        // Notify current fragment about data refresh
        when (val fragment = activity.currentFragment) {
            is CategoryFragment -> {
                fragment.loadCategories()
                fragment.categoryAdapter?.notifyDataSetChanged()
            }
            is OnlyCategoryFragment -> {
                fragment.loadCategories()
            }
        }
    }
}
