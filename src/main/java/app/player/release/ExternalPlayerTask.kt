/*
 * The existence check and the insert each run on the IO dispatcher, one after the other, and the
 * toasts follow in the scope's own context once each has returned.
 */
package app.player.release

import app.repository.AddExternalPlayerJob
import app.repository.CheckPlayerExistenceJob
import com.altvmobile.xtream.R
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Adds an installed app as an external player (name, package), unless it is in the list already. */
class ExternalPlayerTask(
    private val viewModel: ExternalPlayerViewModel,
    private val appName: String,
    private val packageName: String,
    private val continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // Only the package name is checked, so an entry with another app name but the same package
        // counts as added already.
        val exists = withContext(Dispatchers.IO) { CheckPlayerExistenceJob(repository, packageName).run() }
        if (exists) {
            viewModel.toastMaker.showLongToast(viewModel.toastMaker.getString(R.string.player_already_added))
        } else {
            withContext(Dispatchers.IO) { AddExternalPlayerJob(repository, appName, packageName).run() }
            viewModel.toastMaker.showShortToastRes(R.string.player_added)
        }
    }
}
