/*
 * Orders categories by name from A to Z, ignoring case; a null name counts as empty and sorts
 * first.
 */
package app.ui2

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameAscComparator : (CategoryModel, CategoryModel) -> Int {
    override fun invoke(p1: CategoryModel, p2: CategoryModel): Int {
        return p1.categoryName.orEmpty().compareTo(p2.categoryName.orEmpty(), ignoreCase = true)
    }
}
