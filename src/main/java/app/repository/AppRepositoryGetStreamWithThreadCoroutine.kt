/*
 * Routes a stream lookup by category ID to one of two sources; for "-3" the caller's type is
 * ignored in favour of "favourite", and for "-4" userID is not used.
 */
package app.repository

import com.velbevel.devplayer.models.StreamDataModel

suspend fun getStreamWithThreadCoroutine(
  repository: AppRepositoryImp,
  categoryID: String,
  type: String,
  userID: String,
): ArrayList<StreamDataModel>? {
  // "-4" selects the recently watched list, "-3" the favourites
  return when {
    categoryID == "-4" -> repository.getRecentWatch(type)
    categoryID == "-3" -> repository.streamDatabase.getStreams(categoryID, "favourite", userID)
    else -> repository.streamDatabase.getStreams(categoryID, type, userID)
  }
}
