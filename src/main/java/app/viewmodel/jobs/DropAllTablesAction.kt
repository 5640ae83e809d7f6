package app.viewmodel.jobs

import repository.dropAllTableTask
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.withContext

suspend fun dropAllTablesAction(viewModel: ImportViewModel) {
    val repo = viewModel.dataRepository
    withContext(repo.dispatchers.io) {
        dropAllTableTask(repo)
    }
}
