package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/** A long press on an external player of the list: the screen asks whether to remove it. */
class ExternalPlayerLongClickListener(
    val adapter: ExternalPlayerAdapter,
    val model: ExternalPlayerModelClass,
    val holder: RecyclerView.ViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        adapter.callBack.onItemSelected(holder.bindingAdapterPosition, model.packageName)
        return true
    }
}
