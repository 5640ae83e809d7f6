/*
 * Orders categories by name ignoring case, treating a null name as empty so it sorts first.
 */
package app.ui2

import com.velbevel.devplayer.models.CategoryModel

object CategoryNameComparator2 : Comparator<CategoryModel> {
    override fun compare(o1: CategoryModel, o2: CategoryModel): Int {
        val name1 = o1.categoryName ?: ""
        val name2 = o2.categoryName ?: ""
        return name1.compareTo(name2, true)
    }
}
