/*
 * Filters the cached videos or audios down to one folder, copying matches into a new list.
 */
package app.repo

import app.cache.MediaCache
import com.velbevel.ndplayer.models.FileModel

class GetFileListTask(
    private val type: String,
    private val folderId: String
) {
    fun run(): ArrayList<FileModel> {
        // Any other type reads the audio cache.
        val list = if (type == "type_video") {
            MediaCache.videos
        } else {
            MediaCache.audios
        }
        return list?.filterTo(ArrayList()) { it.folderId == folderId } ?: ArrayList()
    }

}
