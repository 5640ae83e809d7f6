/*
 * Orders categories by name, ascending, ignoring case.
 */
package app.ui2

import com.velbevel.devplayer.models.CategoryModel

internal object CategoryNameComparator : Function2<CategoryModel, CategoryModel, Int> {
    /**
     * A null name becomes empty, so it sorts before every non-empty name.
     */
    override fun invoke(
        c1: CategoryModel,
        c2: CategoryModel
    ): Int = (c1.categoryName ?: "").compareTo(c2.categoryName ?: "", true)
}
