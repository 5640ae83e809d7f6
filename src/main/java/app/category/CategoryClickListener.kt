/*
 * Forwards a category selection to the fragment, then repopulates its categories unless the stored
 * small-view preference is false.
 */
package app.category

import app.database.AppPreferences
import app.ui2.SeasonCategoryAdapter2
import com.velbevel.devplayer.models.CategoryModel

class CategoryClickListener(val fragment: StreamFragment) : SeasonCategoryAdapter2.OnCategoryClickListener {
    override fun onCategorySelected(model: CategoryModel) {
        this.fragment.onCategorySelected(model)
        val prefs = AppPreferences.prefs
        // A missing preferences object or key counts as true.
        if (prefs?.getBoolean("isStreamSmallView", true) ?: true) {
            this.fragment.populateCategories()
        }
    }
}
