/*
 * Builds video entries from the recording files listed for a type, keeping only files with
 * accepted extensions, and publishes them to the shared video cache with sequential string ids
 * starting at 200.
 */
package app.repo

import app.cache.MediaCache
import app.util.RecordingManager
import com.velbevel.ndplayer.models.FileModel
import java.io.File

class GetRecordingFileListTask(private val repo: AppRepo, private val type: String) {

    fun run(): ArrayList<FileModel> {
        val allFileList = ArrayList<FileModel>()
        val list = ArrayList<File>()
        try {
            val folderList = RecordingManager.listRecordingFiles(type)
            if (folderList == null || folderList.isEmpty()) {
                // nothing to do...
            } else {
                list.clear()
                for (folder in folderList) {
                    if (type == "Downloads") {
                        if ((folder.path.endsWith(".mp4") || (folder.path.endsWith(".mkv") || (folder.path.endsWith(
                                ".avi"
                            ) && folder.length() > 0))
                                    )
                        ) {
                            val fileList = listOf(folder)
                            list.addAll(fileList)
                        }
                    } else {
                        // Types other than "Downloads" keep only .ts files with non-zero length.
                        if (folder.path.endsWith(".ts") && folder.length() > 0) {
                            val fileList = listOf(folder)
                            list.addAll(fileList)
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    // Ids count up from 200 in listing order, so three matches get "200", "201"
                    // and "202".
                    var index = 200
                    for (file in list) {
                        val fileModel = FileModel()

                        fileModel.name = file.name

                        fileModel.file = file

                        fileModel.path = file.absolutePath

                        // Every entry, .ts recordings included, is tagged as video.
                        fileModel.type = "type_video"

                        fileModel.id = index.toString()

                        allFileList.add(fileModel)

                        index++
                    }
                    // The cache is replaced only when something matched; an empty result leaves
                    // the previous videos in place.
                    MediaCache.videos = allFileList
                }
            }
        } catch (e: Exception) {
            // Errors are swallowed; entries built before the failure are still returned, though
            // the cache may not have been updated.
            e.printStackTrace()
        }
        return allFileList
    }
}
