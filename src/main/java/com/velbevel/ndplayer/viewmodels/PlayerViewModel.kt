package com.velbevel.ndplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.AddAudioVideoTask
import app.repo.AppRepo
import app.repo.DeleteWatchTimeTask
import com.velbevel.ndplayer.models.FileModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Player of a local file: keeps the watch position of videos so they can be resumed. */
class PlayerViewModel(val repository: AppRepo) : ViewModel() {

    private val fileLiveData = MutableLiveData<Any?>()

    /** Told (with the saved file) once a watch position was stored or cleared. */
    fun getFileLiveData(): MutableLiveData<Any?> = fileLiveData

    /** Stores [position] as the watch position of a video [file]; a position of 0 clears it. */
    fun updateWatchTime(file: FileModel?, seek: Boolean, mediaType: String, shouldResume: Boolean, position: Long) {
        file ?: return
        if (mediaType != "type_video") return
        viewModelScope.launch {
            withContext(repository.dispatchers.io) {
                DeleteWatchTimeTask(repository, file.id).run()
                if (position > 0) {
                    AddAudioVideoTask(repository, file.copy(watchTime = position)).run()
                }
            }
            fileLiveData.value = file
        }
    }
}
