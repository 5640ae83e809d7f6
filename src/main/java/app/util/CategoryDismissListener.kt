package app.util

import android.app.Dialog
import app.ui2.SeasonCategoryAdapter2
import com.velbevel.devplayer.models.CategoryModel

/** Hands the category picked in the category dialog on, then closes the dialog. */
class CategoryDismissListener(
    private val listener: SeasonCategoryAdapter2.OnCategoryClickListener,
    private val dialog: Dialog
) : SeasonCategoryAdapter2.OnCategoryClickListener {
    override fun onCategorySelected(category: CategoryModel) {
        listener.onCategorySelected(category)
        dialog.dismiss()
    }
}
