/*
 * Runs AddToFavouriteJob for the given stream on the repository's io dispatcher, then shows a
 * short confirmation toast after the job returns. A null stream skips both the job and the toast.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class AddFavouriteAction(
    private val stream: StreamDataModel?,
    private val viewModel: StreamCatViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    if (stream != null) {
        // The cast throws a ClassCastException if the view model's repository is not an
        // AppRepositoryImp.
        val repo = viewModel.repository as AppRepositoryImp
        withContext(repo.dispatchers.io) {
            app.repository.AddToFavouriteJob(stream, repo).run()
        }
        viewModel.toast.showShortToastRes(R.string.add_to_fav)
    }
}
}
