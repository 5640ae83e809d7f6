/*
 * Saves an M3U playlist URL as a profile: the URL goes into p3, the type is "xtream code m3u", and
 * credentials are taken from the URL's "&"-separated segments. The profile is added to the
 * multi-user database unless it already exists, and the action always returns true.
 */
package app.repository

import app.database.MultiUserDatabase
import app.epg.M3uParser
import com.velbevel.devplayer.models.MultiUserDBModel

class SaveM3uProfileAction(private val logRepository: LogRepositoryImp, private val url: String, private val name: String) {
    operator fun invoke(): Boolean {
        val localStore: M3uParser = logRepository.localStore
        val userDetail = MultiUserDBModel()
        userDetail.p3 = url
        userDetail.type = "xtream code m3u"
        try {
            val list: List<String> = url.split("&")
            if (list.size >= 2) {
                val username: String = list[0].substring(list[0].indexOf("=") + 1)
                userDetail.p1 = username
                val password: String = list[1].substring(list[1].indexOf("=") + 1)
                userDetail.p2 = password
                userDetail.name = name
            } else {
                // With fewer than two segments, or if parsing throws, placeholder "playlist"
                // credentials are stored.
                userDetail.p1 = "playlist"
                userDetail.p2 = "playlist"
                userDetail.name = name
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            userDetail.p1 = "playlist"
            userDetail.p2 = "playlist"
            userDetail.name = name
        }
        val multiUserDatabase: MultiUserDatabase = localStore.database
        // The existence check keeps a repeated save from adding a duplicate profile.
        if (!multiUserDatabase.userExists(userDetail)) {
            multiUserDatabase.addUser(userDetail)
        }
        return true
    }
}
