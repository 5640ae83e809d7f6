/*
 * Passes the streams fetched with the arguments "all", "favourite", "all" to
 * JsonHelper.toJsonArray under the label "favourite".
 */
package app.repository

import app.epg.JsonHelper

class BackUpFavorites(
    private val backUpRepository: BackUpRepository
) {
    //Favourite
    suspend fun execute() = JsonHelper.toJsonArray(
        "favourite",
        backUpRepository.streamDatabase.getStreams("all", "favourite", "all")
    )
}
