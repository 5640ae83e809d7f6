/*
 * Holds the account preferences and their editor as static fields that are assigned from outside,
 * and writes the logged-in user's and server's details under fixed string keys.
 */
package app.database

import android.content.SharedPreferences
import com.velbevel.devplayer.models.ServerInfo
import com.velbevel.devplayer.models.UserInfo

/** The current account (file `xtreamplayerPreference`, opened in AppActivity): name, credentials, server. */
object UserPreferences {

    @JvmField
    var prefs: SharedPreferences? = null
    /**
     * Both save methods skip all writes while this is null, so they do nothing until the editor is
     * assigned.
     */
    @JvmField
    var editor: SharedPreferences.Editor? = null

    /**
     * Another name for prefs, returning the same instance.
     */
    val sharedPreferences: SharedPreferences? get() = prefs
    /**
     * A third name for prefs.
     */
    val preferences: SharedPreferences? get() = prefs

    fun saveUserInfo(userInfo: UserInfo, name: String?) {
        editor?.let {
            it.putString("name", name)
            it.putString("username", userInfo.username)
            it.putString("password", userInfo.password)
            it.putString("status", userInfo.status)
            it.putString("exp_date", userInfo.expDate)
            it.putString("is_trial", userInfo.isTrial)
            it.putString("active_cons", userInfo.activeCons)
            it.putString("created_at", userInfo.createdAt)
            it.putString("max_connections", userInfo.maxConnections)
            // apply() updates the in-memory values at once, so reads through prefs see them, and
            // writes the file in the background.
            it.apply()
        }
    }

    fun saveServerInfo(serverInfo: ServerInfo, url: String?) {
        editor?.let {
            // The url argument is stored as given, while the ports and protocol come from
            // serverInfo.
            it.putString("url", url)
            it.putString("port", serverInfo.port)
            it.putString("https_port", serverInfo.httpsPort)
            it.putString("server_protocol", serverInfo.serverProtocol)
            it.putString("timezone", serverInfo.timezone)
            it.apply()
        }
    }
}
