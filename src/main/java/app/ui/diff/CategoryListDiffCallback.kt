/*
 * Compares an old and a new category list for DiffUtil, pairing rows by categoryId and treating a
 * paired row as unchanged only when its id, name and type all agree.
 */
package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.CategoryModel

/**
 * The constructor takes the new list first and the old list second, so callers must pass them in
 * that order.
 */
class CategoryListDiffCallback(
    private val newList: ArrayList<CategoryModel>,
    private val oldList: ArrayList<CategoryModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return (oldItem.categoryId == newItem.categoryId
                && oldItem.categoryName == newItem.categoryName
                && oldItem.categoryType == newItem.categoryType)
    }

}
