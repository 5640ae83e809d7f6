/*
 * Copies app settings from a backup JSON object into the AppPreferences editor one key at a time.
 * Afterwards it hands the same object to JsonHelper to save four external player choices. A key is
 * written only when it is present, so keys absent from the backup keep their current values.
 * Everything runs inside one try, so the first exception skips all remaining keys and the player
 * saves, and it is only printed. The result is Unit on every path.
 */
package app.repository

import app.database.AppPreferences
import app.epg.JsonHelper
import org.json.JSONObject

class RestoreSettingsCoroutine(
    private val repository: BackUpRepository,
    private val settings: JSONObject?,
) {
    suspend operator fun invoke(): Any {
        // A null settings object skips everything and still returns Unit.
        if (settings != null) {
            try {
                if (settings.has("themes")) {
                    // getInt throws if the value cannot be read as an int, and that skips every
                    // later key in this try.
                    val themes = settings.getInt("themes")
                    // With a null editor the value is read but not stored; the same holds for each
                    // key below.
                    AppPreferences.editor?.let {
                        it.putInt("themes", themes)
                        it.apply()
                    }
                }
                if (settings.has("language")) {
                    val language = settings.getString("language") ?: "en"
                    AppPreferences.editor?.let {
                        it.putString("language", language)
                        it.apply()
                    }
                }
                if (settings.has("time_format")) {
                    val timeFormat = settings.getString("time_format") ?: "hh:mm a"
                    AppPreferences.editor?.let {
                        it.putString("time_format", timeFormat)
                        it.apply()
                    }
                }
                // The backup key stream_format is saved under a different preference key,
                // live_format, so both names must stay in step for a restore to land.
                if (settings.has("stream_format")) {
                    val streamFormat = settings.getString("stream_format") ?: ""
                    AppPreferences.editor?.let {
                        it.putString("live_format", streamFormat)
                        it.apply()
                    }
                }
                if (settings.has("epg_time_shift")) {
                    // org.json getString also accepts a JSON number and returns its text, so this
                    // preference is always stored as a string.
                    val epgTimeShift = settings.getString("epg_time_shift") ?: ""
                    AppPreferences.editor?.let {
                        it.putString("epg_time_shift", epgTimeShift)
                        it.apply()
                    }
                }
                if (settings.has("subTitleEnable")) {
                    // getBoolean takes true or false, and the strings "true" or "false"; any other
                    // value throws and stops the keys that follow.
                    val subTitleEnable = settings.getBoolean("subTitleEnable")
                    AppPreferences.editor?.let {
                        it.putBoolean("subTitleEnable", subTitleEnable)
                        it.apply()
                    }
                }
                if (settings.has("hideParentalLockedCat")) {
                    val hide = settings.getBoolean("hideParentalLockedCat")
                    AppPreferences.editor?.let {
                        it.putBoolean("hideParentalLockedCat", hide)
                        it.apply()
                    }
                }
                if (settings.has("autoBootEnable")) {
                    val autoBoot = settings.getBoolean("autoBootEnable")
                    AppPreferences.editor?.let {
                        it.putBoolean("autoBootEnable", autoBoot)
                        it.apply()
                    }
                }
                if (settings.has("auto_play_next_series")) {
                    val autoNextSeries = settings.getBoolean("auto_play_next_series")
                    AppPreferences.editor?.let {
                        it.putBoolean("auto_play_next_series", autoNextSeries)
                        it.apply()
                    }
                }
                if (settings.has("auto_play_next_movies")) {
                    val autoNextMovies = settings.getBoolean("auto_play_next_movies")
                    AppPreferences.editor?.let {
                        it.putBoolean("auto_play_next_movies", autoNextMovies)
                        it.apply()
                    }
                }
                if (settings.has("hideAllLiveCat")) {
                    val hideAllLive = settings.getBoolean("hideAllLiveCat")
                    AppPreferences.editor?.let {
                        it.putBoolean("hideAllLiveCat", hideAllLive)
                        it.apply()
                    }
                }
                if (settings.has("hideAllMovieCat")) {
                    val hideAllMovie = settings.getBoolean("hideAllMovieCat")
                    AppPreferences.editor?.let {
                        it.putBoolean("hideAllMovieCat", hideAllMovie)
                        it.apply()
                    }
                }
                if (settings.has("hideAllSeriesCat")) {
                    val hideAllSeries = settings.getBoolean("hideAllSeriesCat")
                    AppPreferences.editor?.let {
                        it.putBoolean("hideAllSeriesCat", hideAllSeries)
                        it.apply()
                    }
                }
                if (settings.has("hideLiveTv")) {
                    val hideLiveTv = settings.getBoolean("hideLiveTv")
                    AppPreferences.editor?.let {
                        it.putBoolean("hideLiveTv", hideLiveTv)
                        it.apply()
                    }
                }
                // The player saves come after all the flags, so a bad flag value earlier skips
                // them as well. JSON keys are case-sensitive, so the capitalised
                // Movie_player_package_name must match the backup exactly.
                JsonHelper.saveExternalPlayer(
                    settings,
                    "catchup_player_package_name",
                    "catchup_player_name",
                    "tv_archive"
                )
                JsonHelper.saveExternalPlayer(
                    settings,
                    "Movie_player_package_name",
                    "movie_player_name",
                    "movie"
                )
                JsonHelper.saveExternalPlayer(
                    settings,
                    "series_player_package_name",
                    "series_player_name",
                    "series"
                )
                JsonHelper.saveExternalPlayer(
                    settings,
                    "live_player_package_name",
                    "live_player_name",
                    "live"
                )
            } catch (e: Exception) {
                // The error is only printed, not reported or rethrown, so the caller cannot tell a
                // partial restore from a complete one.
                e.printStackTrace()
            }
        }
        // The declared return type is Any, so Unit is returned explicitly.
        return Unit
    }
}
