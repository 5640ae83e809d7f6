/*
 * Loads and removes the user's external players through ExternalPlayerRepo, running each
 * repository call on the IO dispatcher inside viewModelScope. Loading sets playerList once the
 * call returns, while removal does not update playerList itself.
 */
package com.velbevel.devplayer.players.viewmodels

import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.GetExternalPlayerListJob
import app.repository.removeExternalPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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

    /** Lists the external players the user added (AddedExternalPlayerActivity). */
    fun loadInstalledApps() {
        viewModelScope.launch {
            // Assigning value after withContext returns runs back on the main dispatcher of
            // viewModelScope, so setting LiveData directly is allowed here.
            playerList.value = withContext(Dispatchers.IO) { GetExternalPlayerListJob(repository).run() }
        }
    }

    fun removeInstalledApp(packageName: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { removeExternalPlayer(repository, packageName) }
        }
    }
}
