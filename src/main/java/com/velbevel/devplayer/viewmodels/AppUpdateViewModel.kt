package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.ViewModel
import app.epg.ToastMaker
import app.repository.ApiRepositoryImp
import app.repository.LogRepositoryImp

/** View model of AppUpdateActivity (the version check itself runs through VersionObserver). */
class AppUpdateViewModel(
    val apiRepository: ApiRepositoryImp,
    val repository: LogRepositoryImp,
    val toast: ToastMaker
) : ViewModel()
