/*
 * Runs ClearAppAllDataTask on the repository's io dispatcher and writes its outcome to the view
 * model's dataCleared field. Because the class is a suspend function of CoroutineScope, it can be
 * launched directly.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.ClearAppAllDataTask
import com.velbevel.devplayer.viewmodels.BackUpViewModel
import kotlinx.coroutines.withContext

class ClearAllDataTask(
    private val viewModel: BackUpViewModel, private val continuation: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val repository = viewModel.repository

        // A result that is not a Boolean throws ClassCastException, so dataCleared is left
        // unchanged.
        val status = withContext(repository.dispatchers.io) {
            ClearAppAllDataTask(repository)()
        } as Boolean

        viewModel.dataCleared.value = status
    }
}
