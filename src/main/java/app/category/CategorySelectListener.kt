package app.category

import app.adapter.CategoryAdapter
import com.velbevel.devplayer.models.CategoryModel

class CategorySelectListener(private val fragmentRef: StreamFragment) : CategoryAdapter.CategoryClickListener {
    override fun onItemClick(categoryModel: CategoryModel) {
        fragmentRef.onCategorySelected(categoryModel)
    }
}
