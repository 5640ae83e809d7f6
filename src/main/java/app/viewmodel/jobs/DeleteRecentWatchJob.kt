package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import app.repository.DeleteUserRecentWatchAction
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class DeleteRecentWatchJob(private val viewModel: StreamCatViewModel, private val streamId: String) {
    suspend operator fun invoke() {
        withContext((viewModel.repository as AppRepositoryImp).dispatchers.io) {
            DeleteUserRecentWatchAction(viewModel.repository as AppRepositoryImp, streamId)
        }
        viewModel.toastMaker.showToast(R.string.delete_successfully)
    }
}
