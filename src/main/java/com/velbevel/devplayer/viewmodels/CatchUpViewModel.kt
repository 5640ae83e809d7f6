package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.epg.ToastMaker
import app.repository.ApiRepositoryImp
import com.velbevel.devplayer.models.EpgListing

/** The archived programmes of a live channel (CatchUpActivity), loaded by CatchUpListAction. */
class CatchUpViewModel(
    val repository: ApiRepositoryImp,
    val toast: ToastMaker
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    val listings = MutableLiveData<ArrayList<EpgListing>?>()
}
