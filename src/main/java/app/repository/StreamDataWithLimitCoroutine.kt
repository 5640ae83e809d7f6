/*
 * Fetches one page of stored streams of a given type, passing limit, credentials and stream type
 * to the stream database.
 */
package app.repository

import com.velbevel.devplayer.models.StreamDataModel

class StreamDataWithLimitCoroutine(
    private val repository: AppRepositoryImp,
    private val userName: String,
    private val password: String,
    private val limit: Int,
    private val streamType: String,
) {
    suspend operator fun invoke(): ArrayList<StreamDataModel> =
        repository.streamDatabase.getStreamsPage(limit, userName, password, streamType)
}
