/*
 * Deletes one user and that user's data by running DeleteUserAndUserData on the cache store's
 * dispatcher, suspending until it finishes.
 */
package app.viewmodel.jobs

import app.repository.DeleteUserAndUserData
import app.repository.LogRepositoryImp
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import kotlinx.coroutines.withContext

class DeleteUserDataTask(
    private val viewModel: MultiUserViewModel,
    private val userId: String
) {
    suspend fun run() {
        // This cast throws unless the repository is a LogRepositoryImp.
        val repository = viewModel.repository as LogRepositoryImp

        withContext(repository.cacheStore.dispatcher) {
            DeleteUserAndUserData(repository, userId).execute()
        }
    }
}
