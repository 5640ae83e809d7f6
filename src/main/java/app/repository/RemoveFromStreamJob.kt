/*
 * Deletes one stream row for the given category, clearing that type's category cache first, and
 * returns the delete call's result.
 */
package app.repository

import app.util.clearCategoryCache
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Coroutine job that removes an item from the user's stream (favourites).
 */
internal class RemoveFromStreamJob(
    private val stream: StreamDataModel,
    private val repository: AppRepositoryImp,
    private val categoryId: String
) {
  suspend fun run(): Any? {
    val streamType = stream.streamType
    // Series rows are keyed by seriesId, every other type by streamId.
    val streamId =
        if (streamType == "series") stream.seriesId
        else stream.streamId
    clearCategoryCache(stream.streamType)
    return repository.streamDatabase.deleteStream(streamId, streamType, categoryId)
  }
}
