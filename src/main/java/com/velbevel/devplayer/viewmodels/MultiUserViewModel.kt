package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MultiUserRepository
import app.epg.ToastMaker
import app.repository.LogRepositoryImp
import app.viewmodel.jobs.DeleteUserDataTask
import app.viewmodel.jobs.LoadUserListTask
import app.viewmodel.jobs.SingleLogCoroutine
import app.viewmodel.jobs.validateM3uAction
import com.velbevel.devplayer.models.MultiUserDBModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MultiUserViewModel(
    repository: LogRepositoryImp,
    val toast: ToastMaker
) : ViewModel() {

    val repository: MultiUserRepository = repository

    val users = MutableLiveData<ArrayList<MultiUserDBModel>>()
    val isLoading = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Boolean>()
    val deleteSuccess = MutableLiveData<Boolean>()
    val updateSuccess = MutableLiveData<Boolean>()

    /** A profile deletion still running: the list is read once it is done. */
    private var deleting: Job? = null

    /** The stored profiles, into [users]. */
    fun loadUserList() {
        viewModelScope.launch { deleting?.join(); LoadUserListTask(this@MultiUserViewModel).run() }
    }

    /** Logs in with a stored Xtream profile; [isLoading] tells the screen to go on to the import. */
    fun getSingleProfileData(model: MultiUserDBModel, rememberMe: Boolean) {
        viewModelScope.launch { SingleLogCoroutine(this@MultiUserViewModel, model, rememberMe).run() }
    }

    /** Logs in with a stored M3U profile: checks its url, then [deleteSuccess] opens the M3U import. */
    fun getM3uProfileData(model: MultiUserDBModel, isLoginFlow: Boolean, isSyncFlow: Boolean) {
        validateM3u(model, isLoginFlow, isSyncFlow)
    }

    /** Checks an M3U url and makes it the active login; saves it as a profile when [update] or [viewing]. */
    fun validateM3u(model: MultiUserDBModel, update: Boolean, viewing: Boolean) {
        viewModelScope.launch { validateM3uAction(this@MultiUserViewModel, model, update, viewing) }
    }

    /** Deletes a profile and all its data (favourites, playlists, recent watches). */
    fun deleteM3uFromDb(profileId: String?) {
        profileId ?: return
        deleting = viewModelScope.launch { DeleteUserDataTask(this@MultiUserViewModel, profileId).run() }
    }
}
