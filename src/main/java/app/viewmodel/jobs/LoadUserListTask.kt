/*
 * Loads every user through GetAllUserList on the cache store's dispatcher, then stores the list in
 * the view model's users holder.
 */
package app.viewmodel.jobs

import app.repository.GetAllUserList
import app.repository.LogRepositoryImp
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.withContext

class LoadUserListTask(
    private val viewModel: MultiUserViewModel
) {
    suspend fun run() {
        val liveData = viewModel.users
        val repository = viewModel.repository as LogRepositoryImp

        val result = withContext(repository.cacheStore.dispatcher) {
            GetAllUserList(repository).execute()
        }
        // This runs after withContext returns, so the write happens on the caller's context rather
        // than on the cache dispatcher.
        liveData.value = result
    }
}
