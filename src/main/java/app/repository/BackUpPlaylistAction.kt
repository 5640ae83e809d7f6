/*
 * Builds a playlist backup by loading the streams that match the "all", "playlist", "all" filters
 * and passing them, labelled "playlist", to the settings repository's JSON converter.
 */
package app.repository

import app.database.StreamDatabase
import com.velbevel.devplayer.models.StreamDataModel

class BackUpPlaylistAction(private val backUpRepository: BackUpRepository) {
    operator fun invoke(): Any? {
        val streamDatabase: StreamDatabase = backUpRepository.streamDatabase
        var playlistDatabase: ArrayList<StreamDataModel> = streamDatabase.getStreams("all","playlist","all")
        val streams = backUpRepository.settingsRepository.toJsonArray("playlist", playlistDatabase)
        return streams
    }
}
