/*
 * Handles the choice of an import type. A non-empty type launches ParseM3uJob in the view model's
 * scope, and an empty one reports a failed sync.
 */
package app.viewmodel.jobs

import androidx.lifecycle.viewModelScope
import app.listeners.ItemClickListener
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.launch

class ImportTypeCallback(private val viewModel: ImportViewModel) : ItemClickListener {
    override fun onItemClick(type: String) {
        if (type.isNotEmpty()) {
            viewModel.viewModelScope.launch {
                // The job runs as a child of viewModelScope, so it is cancelled along with it.
                ParseM3uJob(viewModel, type).invoke(this)
            }
        } else {
            // postValue delivers false to observers asynchronously on the main thread.
            viewModel.syncCompleted.postValue(false)
        }
    }
}
