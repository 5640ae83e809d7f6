/*
 * Deletes one recent-watch entry on the repository's IO dispatcher and then shows a success toast.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import app.repository.DeleteUserRecentWatchAction
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class DeleteRecentWatchJob(private val viewModel: StreamCatViewModel, private val streamId: String, private val continuation: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext((viewModel.repository as AppRepositoryImp).dispatchers.io) {
            DeleteUserRecentWatchAction(viewModel.repository as AppRepositoryImp, streamId)()
        }
        // This runs only after the delete returns, because an exception thrown inside withContext
        // skips the toast.
        viewModel.toastMaker.showShortToastRes(R.string.delete_successfully)
    }
}
