/*
 * Orders categories by name from Z to A, ignoring case; null names count as empty, so they sort
 * last.
 */
package app.ui2

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameDescComparator : (CategoryModel, CategoryModel) -> Int {
    override fun invoke(p1: CategoryModel, p2: CategoryModel): Int {
        return p2.categoryName.orEmpty().compareTo(p1.categoryName.orEmpty(), ignoreCase = true)
    }
}
