/*
 * Builds a JSON backup of the saved external players, turning each record into an object with
 * "appname" and "packagename" keys and collecting the objects in one array.
 */
package app.repository

import com.velbevel.devplayer.models.ExternalPlayerModelClass
import org.json.JSONArray
import org.json.JSONObject

suspend fun backUpExternalPlayer(
    repo: BackUpRepository
): JSONArray? {
    val externalPlayerModelClasses: List<ExternalPlayerModelClass?> = repo.externalPlayerDatabase.getExternalPlayers()

    // Stays null when no players are stored, so callers get null rather than an empty array.
    var epArray: JSONArray? = null
    if (externalPlayerModelClasses.isNotEmpty()) {
        epArray = JSONArray()
        for (epmc in externalPlayerModelClasses) {
            val epObj = JSONObject()
            // The !! throws if the list holds a null entry.
            epObj.put("appname", epmc!!.appName)
            epObj.put("packagename", epmc.packageName)
            epArray.put(epObj)
        }
    }
    return epArray
}
