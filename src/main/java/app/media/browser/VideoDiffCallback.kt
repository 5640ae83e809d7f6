package app.media.browser

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.ndplayer.models.FileModel

/** Compares the filtered file list with the one shown, file by file (media id and path). */
class VideoDiffCallback(
    private val newList: List<FileModel>,
    private val oldList: List<FileModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id &&
            oldList[oldItemPosition].path == newList[newItemPosition].path

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
