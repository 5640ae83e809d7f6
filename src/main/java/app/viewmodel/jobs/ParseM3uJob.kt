/*
 * Parses an M3U file string into live categories and reports progress through currentStep. It then
 * saves the filtered list on the IO dispatcher and sets syncCompleted to true, or sets it to false
 * when parsing yields nothing.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.HandleM3uListFilterJob
import app.repository.M3uListCoroutine
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.ImportViewModel
import app.listeners.ItemClickListener
import kotlinx.coroutines.withContext

class ParseM3uJob(private val viewModel: ImportViewModel, private val fileString: String) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val liveCategoriesList = withContext(viewModel.apiClient.apiService.dispatcher) {
            M3uListCoroutine(viewModel.apiClient, fileString, object : ItemClickListener {
                override fun onItemClick(type: String) {
                    // The listener may be called from the parsing dispatcher's thread, and
                    // postValue is the LiveData setter that works off the main thread.
                    viewModel.currentStep.postValue(type)
                }
            })()
        }

        // A null or empty result stops the job before saving.
        if (liveCategoriesList.isNullOrEmpty()) {
            viewModel.syncCompleted.value = false
            return
        }

        viewModel.currentStep.value = viewModel.toastMaker.getString(R.string.saving_file)

        withContext(viewModel.dataRepository.dispatchers.io) {
            HandleM3uListFilterJob(liveCategoriesList, viewModel.dataRepository).run()
        }

        viewModel.syncCompleted.value = true
    }
}
