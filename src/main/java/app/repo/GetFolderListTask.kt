/*
 * Queries the platform media store for audio or video rows and turns each row whose file on disk
 * has data into a FileModel. It also builds one FolderModel for each bucket id it has not yet
 * seen. Both lists are passed to MediaCache.update, and then the folder list is returned. Any
 * exception makes run return null and leaves the cache untouched.
 */
package app.repo

import android.provider.MediaStore
import app.cache.MediaCache
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import java.io.File

class GetFolderListTask(
    private val repo: AppRepo,
    private val type: String
) {

    /**
     * The query and the File.length checks run on the calling thread. Callers must treat null as
     * failure and an empty list as no media found.
     */
    fun run(): ArrayList<FolderModel>? {
        val mediaStore = repo.mediaStore

        return try {
            val allFileList = ArrayList<FileModel>()
            // Only the exact value "type_audio" switches to the audio table; every other type
            // value queries video.
            var uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            if ("type_audio" == type) {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            val proj = arrayOf(
                MediaStore.MediaColumns.TITLE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns._ID
            )

            val videoCursor = mediaStore.resolver.query(uri, proj, null, null, null)
            val folderList = ArrayList<FolderModel>()
            // Holds the bucket ids that already have a FolderModel, so folderList gets no
            // duplicate ids while allFileList keeps every file.
            val folderIdList = mutableSetOf<String?>()

            videoCursor?.apply {
                while (moveToNext()) {
                    // A null DATA column becomes "Unknown", which normally names no existing file,
                    // so the length check below drops that row.
                    val path = getString(
                        getColumnIndex(MediaStore.MediaColumns.DATA)
                    ) ?: "Unknown"

                    val videoFile = File(path)
                    // File.length() returns 0 both for missing files and for empty ones, so such
                    // rows reach neither list nor the cache.
                    if (videoFile.length() > 0) {

                        val fileModel = FileModel()

                        fileModel.path = path
                        fileModel.file = videoFile

                        fileModel.name = getString(getColumnIndex(MediaStore.MediaColumns.TITLE))
                            ?: "Unknown"

                        fileModel.duration =
                            getString(getColumnIndex(MediaStore.MediaColumns.DURATION))


                        fileModel.id =
                            getString(getColumnIndex(MediaStore.MediaColumns._ID)) ?: "Unknown"

                        fileModel.type = type

                        // A null bucket name falls back to "Internal Storage", and the folder
                        // check below excludes that name.
                        fileModel.folderName =
                            getString(getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                                ?: "Internal Storage"
                        fileModel.folderId =
                            getString(getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)) ?: "Unknown"

                        allFileList.add(fileModel)

                        // A folder is added only when its id is first seen and its name lacks
                        // "Internal Storage". For example, three files in bucket 42 yield one
                        // FolderModel, while files with no bucket name yield none but still stay
                        // in allFileList.
                        if (!folderIdList.contains(fileModel.folderId) && !fileModel.folderName.contains(
                                "Internal Storage"
                            )
                        ) {
                            folderIdList.add(fileModel.folderId)
                            val category1 = FolderModel()
                            category1.folderName = fileModel.folderName
                            category1.folderId = fileModel.folderId
                            category1.type = type
                            folderList.add(category1)
                        }
                    }
                }
                videoCursor.close()

            }
            // The cache is refreshed only when the whole scan finished without an exception.
            MediaCache.update(type, allFileList, folderList)
            folderList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
