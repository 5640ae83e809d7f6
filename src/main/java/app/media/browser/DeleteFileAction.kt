/*
 * Deletes the file at path, then removes the entry at position from both adapter lists and
 * refreshes the view.
 */
package app.media.browser

import app.listeners.OnDeleteListener
import java.io.File

class DeleteFileAction(
    private val position: Int,
    private val adapter: VideoDetailAdapter,
    private val path: String
) : OnDeleteListener {
    override fun deleteFile() {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        if (adapter.videoList.isNotEmpty()) {
            // removeAt returns the removed entry, which is then removed from originalList.
            adapter.originalList.remove(adapter.videoList.removeAt(position))
            adapter.notifyDataSetChanged()
        }
    }
}
