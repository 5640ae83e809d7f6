/*
 * Forwards each category tap from CategoryListAdapter to StreamFragment.onCategorySelected,
 * passing the clicked CategoryModel through unchanged.
 */
package app.category

import app.ui2.CategoryListAdapter
import com.velbevel.devplayer.models.CategoryModel

internal class CategorySelectListener(private val fragmentRef: StreamFragment) : CategoryListAdapter.CategoryClickListener {
    override fun onItemClick(categoryModel: CategoryModel) {
        fragmentRef.onCategorySelected(categoryModel)
    }
}
