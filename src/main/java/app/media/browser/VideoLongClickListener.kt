/*
 * When a file is selected, wraps its position and path in a DeleteFileAction and passes it to
 * confirmDelete with the adapter's context.
 */
package app.media.browser

import app.listeners.FileActionListener
import app.util.confirmDelete
import com.velbevel.ndplayer.models.FileModel

class VideoLongClickListener(
    private val adapter: VideoDetailAdapter
) : FileActionListener {
    override fun onFileSelected(fileModel: FileModel, position: Int) {
        val deleteAction = DeleteFileAction(position, adapter, fileModel.path)
        confirmDelete(adapter.context, deleteAction)
    }
}
