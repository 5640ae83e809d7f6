/*
 * Fetches all EPG data on the IO dispatcher and saves it when there is any. It then marks the EPG
 * API status preference as done and sets isLoading to true.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.database.AppPreferences
import app.repository.HandleEpgCoroutine
import app.repository.SaveEpgJob
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.withContext

class ImportEpgSyncJob(private val viewModel: ImportViewModel, private val continuation: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val allEpgData = withContext(viewModel.dataRepository.dispatchers.io) {
            HandleEpgCoroutine()()
        }
        // hasError is set to true as soon as the fetch returns, before any save.
        viewModel.hasError.value = true

        // An empty fetch skips the save, but the preference and isLoading are still set.
        if (allEpgData.isNotEmpty()) {
            withContext(viewModel.dataRepository.dispatchers.io) {
                SaveEpgJob(viewModel.dataRepository, allEpgData).run()
            }
        }

        // When editor is null, no status is stored.
        AppPreferences.editor?.apply {
            putBoolean("epg_api_status", true)
            apply()
        }
        viewModel.isLoading.value = true
    }
}
