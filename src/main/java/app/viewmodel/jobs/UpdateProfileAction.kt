/*
 * Saves an edited user profile by running UpdateUserProfileTask on the io dispatcher exposed by
 * the log repository's cacheStore. It suspends until the task returns.
 */
package app.viewmodel.jobs

import app.repository.LogRepositoryImp
import app.repository.UpdateUserProfileTask
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
import kotlinx.coroutines.withContext

suspend fun updateProfileAction(viewModel: EditProfileViewModel, user: MultiUserDBModel) {
    // The cast throws if the view model's repository is not a LogRepositoryImp.
    val logRepository = viewModel.repository as LogRepositoryImp
    withContext(logRepository.cacheStore.io) {
        UpdateUserProfileTask(logRepository, user)()
    }
}
