package com.velbevel.ndplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.AppRepo
import app.repo.GetFileListTask
import app.repo.GetFolderListTask
import app.repo.GetRecordingFileListTask
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.ndplayer.models.FolderModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Local media browser: folders, the files of a folder, and the recordings/downloads folder. */
class AppViewModel(val repository: AppRepo) : ViewModel() {

    val folderList = MutableLiveData<ArrayList<FolderModel>?>()

    val files = MutableLiveData<ArrayList<FileModel>?>()

    val fileList = MutableLiveData<ArrayList<FileModel>?>()

    /** The folders holding videos ("type_video") or audios ("type_audio"). */
    fun loadFolders(type: String) {
        viewModelScope.launch {
            folderList.value = withContext(repository.dispatchers.io) { GetFolderListTask(repository, type).run() }
        }
    }

    fun loadFiles(type: String, folderId: String) {
        viewModelScope.launch {
            files.value = withContext(repository.dispatchers.io) { GetFileListTask(type, folderId).run() }
        }
    }

    /** The recordings (.ts) or, for "Downloads", the downloaded videos. */
    fun loadRecordingFiles(type: String) {
        viewModelScope.launch {
            fileList.value = withContext(repository.dispatchers.io) { GetRecordingFileListTask(repository, type).run() }
        }
    }
}
