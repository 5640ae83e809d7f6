package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/** A click on an external player of the list: the screen asks whether to remove it. */
class CategoryClickListener(
    val adapter: ExternalPlayerAdapter,
    val model: ExternalPlayerModelClass,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.callBack.onItemSelected(holder.bindingAdapterPosition, model.packageName)
    }
}
