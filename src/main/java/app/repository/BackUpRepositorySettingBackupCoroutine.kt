/*
 * Builds a JSON snapshot of app settings from AppPreferences on the repository's IO dispatcher,
 * passing a default for each entry. JSON keys equal the preference keys except in two cases:
 * "stream_format", which is read from "live_format", and "hideLiveTv", which comes from
 * isLiveTvHidden with no key or default given here.
 */
package app.repository

import app.database.AppPreferences
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun backUpRepositorySettingBackupCoroutine(repository: BackUpRepository): JSONObject {
    return withContext(repository.dispatchers.io) {
        val jsonObject = JSONObject()
        // themes is the only integer setting, with default 4.
        jsonObject.put("themes", AppPreferences.getIntPref("themes", 4))
        jsonObject.put("language", AppPreferences.getStringPref("language", "en"))
        jsonObject.put("time_format", AppPreferences.getStringPref("time_format", "hh:mm a"))
        // The JSON key differs from the preference key here, so any code that maps this snapshot
        // back to preferences has to account for that.
        jsonObject.put("stream_format", AppPreferences.getStringPref("live_format", ".ts"))
        // Every player setting, package name and display name alike, defaults to "Native Player".
        jsonObject.put("catchup_player_package_name", AppPreferences.getStringPref("catchup_player_package_name", "Native Player"))
        jsonObject.put("catchup_player_name", AppPreferences.getStringPref("catchup_player_name", "Native Player"))
        jsonObject.put("series_player_package_name", AppPreferences.getStringPref("series_player_package_name", "Native Player"))
        jsonObject.put("series_player_name", AppPreferences.getStringPref("series_player_name", "Native Player"))
        jsonObject.put("live_player_package_name", AppPreferences.getStringPref("live_player_package_name", "Native Player"))
        jsonObject.put("live_player_name", AppPreferences.getStringPref("live_player_name", "Native Player"))
        // The capital M appears in both the JSON key and the preference key, so changing the case
        // on either side breaks the match.
        jsonObject.put("Movie_player_package_name", AppPreferences.getStringPref("Movie_player_package_name", "Native Player"))
        jsonObject.put("movie_player_name", AppPreferences.getStringPref("movie_player_name", "Native Player"))
        // The time shift is stored as the string "0", not a number.
        jsonObject.put("epg_time_shift", AppPreferences.getStringPref("epg_time_shift", "0"))
        jsonObject.put("subTitleEnable", AppPreferences.getBooleanPref("subTitleEnable", true))
        jsonObject.put("hideParentalLockedCat", AppPreferences.getBooleanPref("hideParentalLockedCat", true))
        jsonObject.put("autoBootEnable", AppPreferences.getBooleanPref("autoBootEnable", true))
        jsonObject.put("auto_play_next_series", AppPreferences.getBooleanPref("auto_play_next_series", true))
        // Unlike series auto-play, which defaults to true, movie auto-play defaults to false.
        jsonObject.put("auto_play_next_movies", AppPreferences.getBooleanPref("auto_play_next_movies", false))
        jsonObject.put("hideAllLiveCat", AppPreferences.getBooleanPref("hideAllLiveCat", false))
        jsonObject.put("hideAllMovieCat", AppPreferences.getBooleanPref("hideAllMovieCat", false))
        jsonObject.put("hideAllSeriesCat", AppPreferences.getBooleanPref("hideAllSeriesCat", false))
        jsonObject.put("hideLiveTv", AppPreferences.isLiveTvHidden())

        // The object is the result of the withContext block, and it is what the function returns.
        jsonObject
    }
}
