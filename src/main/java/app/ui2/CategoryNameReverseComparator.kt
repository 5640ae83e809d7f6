package app.ui2

import com.velbevel.devplayer.models.CategoryModel
import ld.d

internal object CategoryNameReverseComparator : Function2<CategoryModel, CategoryModel, Int> {
    override fun invoke(
        c1: CategoryModel,
        c2: CategoryModel
    ): Int = (c2.categoryName ?: "").d(c1.categoryName ?: "")
}
