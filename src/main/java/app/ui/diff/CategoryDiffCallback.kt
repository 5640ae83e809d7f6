package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.CategoryModel

class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryModel>() {
    // Check if two items are the same
    override fun areItemsTheSame(oldItem: CategoryModel, newItem: CategoryModel): Boolean {
        return oldItem.categoryId == newItem.categoryId
    }

    // Check if two items have the same contents
    override fun areContentsTheSame(oldItem: CategoryModel, newItem: CategoryModel): Boolean {
        return oldItem.categoryId == newItem.categoryId && oldItem.categoryName == newItem.categoryName && oldItem.categoryType == newItem.categoryType
    }
}
