/*
 * Wraps one suspendable lookup of external EPG listings for a stream, passing the stored index and
 * stream model to the repository's utils.
 */
package app.repository

import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.StreamDataModel

class ExternalEpgCoroutine(
    private val repository: AppRepositoryImp,
    private val index: Int,
    private val streamModel: StreamDataModel,
) {
    suspend operator fun invoke(): ArrayList<EpgListing>? = repository.utils.getExternalEpg(index, streamModel)
}
