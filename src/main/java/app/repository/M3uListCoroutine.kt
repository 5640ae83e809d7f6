/*
 * Parses the M3U playlist at the given URL into a list of stream models, handing the listener to
 * the parser along with the URL.
 */
package app.repository

import app.epg.M3uParser
import app.listeners.ItemClickListener
import com.velbevel.devplayer.models.StreamDataModel

class M3uListCoroutine(
    private val apiRepository: ApiRepositoryImp,
    private val playlistUrl: String,
    private val playlist: ItemClickListener,
) {
    suspend operator fun invoke(): ArrayList<StreamDataModel>? {
        return try {
            M3uParser.parseM3u(playlist, playlistUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception thrown while parsing ends here, so callers get null rather than an
            // error.
            null
        }
    }
}
