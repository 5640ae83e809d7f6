/*
 * Removes a stream from the list named by listType, running RemoveFromStreamJob on the io
 * dispatcher, then shows a short toast that confirms the removal. A null stream does nothing.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import app.repository.AppRepositoryImp
import app.repository.RemoveFromStreamJob
import kotlinx.coroutines.withContext

internal class RemoveFromStreamTask(
    private val stream: StreamDataModel?,
    private val parentModel: StreamCatViewModel,
    private val listType: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        stream?.let {
            val streamRepository = parentModel.repository as AppRepositoryImp
            withContext(streamRepository.dispatchers.io) {
                RemoveFromStreamJob(it, streamRepository, listType).run()
            }
            // Shown only after withContext returns, so the toast appears once the removal job has
            // finished and never if the job throws.
            parentModel.toastMaker.showShortToastRes(
                if (listType == "playlist") R.string.remove_from_playlist else R.string.remove_from_fav
            )
        }
    }
}
