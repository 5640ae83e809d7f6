/*
 * Compares stream lists for DiffUtil using streamId alone, both to pair rows and to decide whether
 * a pair changed.
 */
package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.devplayer.models.StreamDataModel

class StreamDiffCallback(
    private val newList: ArrayList<StreamDataModel>,
    private val oldList: ArrayList<StreamDataModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldList[oldPosition]
        val newItem = newList[newPosition]
        return oldItem.streamId == newItem.streamId
    }

    /**
     * Paired items already share a streamId, so this returns true for them, and changes to other
     * fields are not reported as updates.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition].streamId == newList[newPosition].streamId
    }
}
