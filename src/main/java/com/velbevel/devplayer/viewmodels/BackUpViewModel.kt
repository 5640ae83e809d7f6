package com.velbevel.devplayer.viewmodels

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.epg.ToastMaker
import app.repository.BackUpRepository

/**
 * Backup, restore and clear-all of BackUpActivity; the work is done by BackUpDataTask,
 * BackUpRestoreCoroutine and ClearAllDataTask (app.viewmodel.jobs).
 */
class BackUpViewModel(
    val repository: BackUpRepository,
    val toast: ToastMaker,
    val contentResolver: ContentResolver
) : ViewModel() {

    /** True once a backup was written or a restore went through. */
    val result = MutableLiveData<Boolean>()
    val backupResult: MutableLiveData<Boolean> get() = result

    val loading = MutableLiveData<Boolean>()

    /** Set once all data was cleared (before a restore). */
    val dataCleared = MutableLiveData<Boolean>()
}
