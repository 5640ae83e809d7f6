package app.viewmodel.jobs

import app.repository.ClearAppAllDataTask
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import kotlinx.coroutines.withContext

class ClearAllDataTask(
    private val viewModel: BackUpViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository

        val status = withContext(repository.dispatchers.io) {
            ClearAppAllDataTask(repository)
        } as Boolean

        viewModel.clearSuccess.value = status
    }
}
