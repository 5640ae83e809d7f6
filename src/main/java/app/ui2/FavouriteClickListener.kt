package app.ui2

import android.view.View
import app.binding.ContentWarningBinding
import com.velbevel.devplayer.models.CategoryModel

/** A click on a category row of the channel list: it becomes the selected category and its channels are loaded. */
class FavouriteClickListener(
    val binding: ContentWarningBinding,
    val adapter: CategoryListAdapter,
    val model: CategoryModel,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.selectedCategory = model
        adapter.notifyDataSetChanged()
        adapter.listener.onItemClick(model)
    }
}
