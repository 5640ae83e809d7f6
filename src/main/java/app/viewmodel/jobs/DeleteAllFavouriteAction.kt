/*
 * Deletes all favourites matching the two keys through DeleteAllFavourites on the repository's io
 * dispatcher. It shows a short success toast only when execute returns true.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import app.repository.DeleteAllFavourites
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class DeleteAllFavouriteAction(
    private val viewModel: StreamCatViewModel,
    private val key1: String?,
    private val key2: String,
    private val continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val repo = viewModel.repository as AppRepositoryImp
    // A null key1 is passed on as an empty string, so the delete still runs.
    val result = withContext(repo.dispatchers.io) { DeleteAllFavourites(repo, key1.orEmpty(), key2).execute() }
    // A false result ends the action without any message to the user.
    if (result) {
        viewModel.toast.showShortToastRes(R.string.delete_successfully)
    }
}
}
