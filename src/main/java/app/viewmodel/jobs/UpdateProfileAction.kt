package app.viewmodel.jobs

import repository.LogRepository
import repository.updateUserProfileTask
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
import kotlinx.coroutines.withContext

suspend fun updateProfileAction(viewModel: EditProfileViewModel, user: MultiUserDBModel) {
    val logRepository = viewModel.repository as LogRepository
    withContext(logRepository.cacheStore.io) {
        updateUserProfileTask(logRepository, user)
    }
}
