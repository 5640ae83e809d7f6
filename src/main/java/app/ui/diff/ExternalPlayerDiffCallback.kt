/*
 * Compares an old and a new external player list for DiffUtil, pairing rows by packageName and
 * treating a paired row as unchanged only when its appName also agrees.
 */
package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.ExternalPlayerModelClass

/**
 * As with the other diff callbacks, the new list is the first constructor argument and the old
 * list the second.
 */
class ExternalPlayerDiffCallback(
    private val newList: ArrayList<ExternalPlayerModelClass>,
    private val oldList: ArrayList<ExternalPlayerModelClass>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].packageName == newList[newItemPosition].packageName
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return (oldItem.packageName == newItem.packageName
                && oldItem.appName == newItem.appName)
    }

}
