package app.media.browser

import androidx.recyclerview.widget.DiffUtil
import com.velbevel.ndplayer.models.FolderModel

/** Compares the filtered folder list with the one shown, folder by folder (bucket id and name). */
class FolderDiffCallback(
    private val newList: List<FolderModel>,
    private val oldList: List<FolderModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].folderId == newList[newItemPosition].folderId &&
            oldList[oldItemPosition].folderName == newList[newItemPosition].folderName

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
