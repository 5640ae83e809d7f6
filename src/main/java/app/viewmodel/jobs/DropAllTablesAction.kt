/*
 * Invokes DropAllTableTask with the import view model's data repository on that repository's io
 * dispatcher, and suspends until the task completes.
 */
package app.viewmodel.jobs

import app.repository.DropAllTableTask
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.withContext

suspend fun dropAllTablesAction(viewModel: ImportViewModel) {
    val repo = viewModel.dataRepository
    withContext(repo.dispatchers.io) {
        DropAllTableTask(repo)()
    }
}
