/*
 * Orders categories by name, descending, ignoring case.
 */
package app.ui2

import com.velbevel.devplayer.models.CategoryModel

internal object CategoryNameReverseComparator : Function2<CategoryModel, CategoryModel, Int> {
    /**
     * Comparing c2 to c1 reverses the order, so null names, read as empty, sort last.
     */
    override fun invoke(
        c1: CategoryModel,
        c2: CategoryModel
    ): Int = (c2.categoryName ?: "").compareTo(c1.categoryName ?: "", true)
}
