package app.cache

import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel

/** The device's videos and audios and their folders as last read from MediaStore (GetFolderListTask). */
object MediaCache {
    @JvmField
    var videos: ArrayList<FileModel>? = null

    @JvmField
    var audios: ArrayList<FileModel>? = null

    @JvmField
    var videoFolders: ArrayList<FolderModel>? = null

    @JvmField
    var audioFolders: ArrayList<FolderModel>? = null

    // The names the player uses
    val videoList: ArrayList<FileModel>? get() = videos
    val audioList: ArrayList<FileModel>? get() = audios

    /** Keeps the files and folders of [type] ("type_video" / "type_audio"); counts each folder's files. */
    fun update(type: String, files: ArrayList<FileModel>, folders: ArrayList<FolderModel>) {
        for (folder in folders) {
            folder.totalItem = files.count { it.folderId == folder.folderId }
        }
        if (type == "type_audio") {
            audios = files
            audioFolders = folders
        } else {
            videos = files
            videoFolders = folders
        }
    }
}
