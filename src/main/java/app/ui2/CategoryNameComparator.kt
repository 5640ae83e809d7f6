package app.ui2

import com.velbevel.devplayer.models.CategoryModel
import ld.d

internal object CategoryNameComparator : Function2<CategoryModel, CategoryModel, Int> {
    override fun invoke(
        c1: CategoryModel,
        c2: CategoryModel
    ): Int = (c1.categoryName ?: "").d(c2.categoryName ?: "")
}
