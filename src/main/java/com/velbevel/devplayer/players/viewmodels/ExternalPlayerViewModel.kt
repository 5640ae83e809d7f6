package com.velbevel.devplayer.players.viewmodels

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import app.epg.ToastMaker
import app.repository.ExternalPlayerRepo

class ExternalPlayerViewModel(
    val repository: ExternalPlayerRepo,
    val toastMaker: ToastMaker
) : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val installedApps = MutableLiveData<ArrayList<ApplicationInfo>>()
    val playerList = MutableLiveData<ArrayList<ExternalPlayerModelClass>>()
}
