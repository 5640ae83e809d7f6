/*
 * Stores a single stream in the favourite table, then clears the category cache for that stream's
 * type.
 */
package app.repository

import app.util.clearCategoryCache
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Coroutine job that adds a stream to favourites.
 */
internal class AddToFavouriteJob(
    private val stream: StreamDataModel,
    private val repository: AppRepositoryImp
) {
  suspend fun run() {
    // addAllStreams takes a list, so the stream is wrapped in a one-element list.
    val list = ArrayList<StreamDataModel>()
    list.add(stream)
    repository.streamDatabase.addAllStreams("favourite", list, false)
    clearCategoryCache(stream.streamType)
  }
}
