package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.datasource.MultiUserRepository
import app.epg.ToastMaker
import app.repository.LogRepositoryImp
import com.velbevel.devplayer.models.MultiUserDBModel

class MultiUserViewModel(
    repository: LogRepositoryImp,
    private val toast: ToastMaker
) : ViewModel() {

    private val repository: MultiUserRepository = repository

    val users = MutableLiveData<ArrayList<MultiUserDBModel>>()
    val isLoading = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()
    val deleteSuccess = MutableLiveData<Boolean>()
    val updateSuccess = MutableLiveData<Boolean>()
}
