/*
 * Builds playback addresses from stored server credentials, then either casts a stream or starts a
 * matching player activity. The URL builders read url, username and password from UserPreferences
 * and format options from AppPreferences. They join these into path-style addresses and pass the
 * result through encodeSpaces, which logs it with the password masked. Launches flow castOrPlay →
 * playByType → playLiveStream or playMovieStream, each choosing an activity from a stored player
 * name, while the external branches call buildMovieUrl or buildSeriesUrl. In-app launches write
 * the static BaseExoPlayerActivity.playerName before calling startActivity.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.view.View
import app.database.AppPreferences
import app.database.UserPreferences
import android.util.Log
import com.velbevel.devplayer.activities.ExternalPlayerActivity
import com.velbevel.devplayer.activities.PlayExternalPlayerActivity
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds no state of its own: every call rereads preferences, so changed credentials or player
 * choices apply on the next call without any reset.
 */
object StreamUtils {

    /* ------------------------------------------------------------------
     * DIRECT STREAM URL GENERATION FROM APP PREFERENCES
     * ------------------------------------------------------------------ */
    fun buildEpgUrl(): String =
        if (isM3uLogin()) AppPreferences.prefs?.getString("epg_url", "") ?: ""
    else {
        // For non-m3u logins the address is the base url plus xmltv.php with credentials as query
        // parameters, e.g. base U, user a, pass b gives Uxmltv.php?username=a&password=b. The m3u
        // branch returns the stored epg_url, or empty when unset.
        val url = UserPreferences.prefs?.getString("url", "") ?: ""
        val username = UserPreferences.prefs?.getString("username", "") ?: ""
        val password = UserPreferences.prefs?.getString("password", "") ?: ""
        "${url}xmltv.php?username=$username&password=$password"
    }

    /**
     * Only literal spaces become %20, and other characters such as & or # pass through unchanged.
     * The log line is written from the unencoded input with the password masked.
     */
    fun encodeSpaces(url: String): String {
        Log.d("url", "urls formate-> ${hidePassword(url)}")
        return Pattern.compile(" ").matcher(url).replaceAll("%20")
    }

    // Keeps the stored password out of log output
    private fun hidePassword(text: String): String {
        // An empty stored password returns the text unchanged, since replacing the empty string
        // would insert *** between every character. Otherwise every occurrence is masked.
        val password = UserPreferences.prefs?.getString("password", "") ?: ""
        return if (password.isEmpty()) text else text.replace(password, "***")
    }

    @JvmStatic
    fun buildLiveUrl(streamId: String?): String {
        // The .ts default applies only when the key is absent, whereas an explicitly stored empty
        // format selects the shorter form below.
        val liveFormat = AppPreferences.prefs?.getString("live_format", ".ts") ?: ".ts"
        val url = UserPreferences.prefs?.getString("url", "") ?: ""
        val username = UserPreferences.prefs?.getString("username", "") ?: ""
        val password = UserPreferences.prefs?.getString("password", "") ?: ""

        // With an empty format the live/ segment and the extension are both dropped, e.g. base U,
        // user a, pass b, id 7 gives Ua/b/7, while .ts gives Ulive/a/b/7.ts. The base url is
        // joined with no separator added.
        val s = if (liveFormat.isEmpty()) {
            encodeSpaces("$url$username/$password/$streamId")
        } else {
            encodeSpaces("${url}live/$username/$password/$streamId$liveFormat")
        }

        Log.d("URL", "url->${hidePassword(s)}")
        return s
    }

    fun buildSeriesUrl(model: EpisodeSeasonModel?): String {
        // A null episode yields an empty string, which the external branch of playSeries then
        // passes on as its url.
        if (model == null) return ""

        val url = UserPreferences.prefs?.getString("url", "") ?: ""
        val username = UserPreferences.prefs?.getString("username", "") ?: ""
        val password = UserPreferences.prefs?.getString("password", "") ?: ""
        // A missing extension falls back to mp4, e.g. id 12 gives Useries/a/b/12.mp4.
        val container = model.containerExtension ?: "mp4"

        return encodeSpaces("${url}series/$username/$password/${model.id}.$container")
    }

    fun buildTimeshiftUrl(listing: EpgListing, streamId: String): String {
        val startStr = listing.start
        val endStr = listing.end
        // If either bound is missing, an empty string is returned instead of a partial address.
        if (startStr.isNullOrEmpty() || endStr.isNullOrEmpty()) return ""

        // Listing times are parsed in the device's default time zone, and Locale.US keeps digit
        // parsing independent of the device language.
        val readFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

        // Duration is counted in whole minutes, truncated by integer division: 20:00:00 to
        // 21:30:45 is 5,445,000 ms, giving 90. A parse failure of either bound gives 0.
        val minutes = try {
            val endDate: Date = readFormat.parse(endStr) as Date
            val startDate: Date = readFormat.parse(startStr) as Date
            ((endDate.time - startDate.time) / (1000 * 60))
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }

        val dur = minutes.toString()
        val writeFormat = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
        // The start time is rewritten as yyyy-MM-dd:HH-mm, so a start at 20:05:30 ends in :20-05
        // and loses its seconds. On failure this segment is empty.
        val date = try {
            writeFormat.format(readFormat.parse(startStr))
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }

        val liveFormat = AppPreferences.prefs?.getString("live_format", ".ts") ?: ".ts"
        // Unlike buildLiveUrl, an empty stored format still gets .ts here.
        val ext = if (liveFormat.isEmpty()) ".ts" else liveFormat

        val url = UserPreferences.prefs?.getString("url", "") ?: ""
        val username = UserPreferences.prefs?.getString("username", "") ?: ""
        val password = UserPreferences.prefs?.getString("password", "") ?: ""

        // Segments follow the order duration, start, then stream id with extension, e.g.
        // Utimeshift/a/b/90/<start>/7.ts.
        return encodeSpaces("${url}timeshift/$username/$password/$dur/$date/$streamId$ext")
    }

    fun buildMovieUrl(model: StreamDataModel?): String {
        if (model == null) return ""

        // Read directly from prefs here, while the play methods use getStringPref; both default to
        // xtream code api.
        val loginType = AppPreferences.prefs?.getString("login_type", "xtream code api") ?: "xtream code api"

        return if (loginType == "xtream code m3u") {
            // For m3u logins the stream id itself is returned as the playable address, with null
            // becoming empty.
            model.streamId.orEmpty()
        } else {
            // Live and radio share the live URL form, and every other type, including null, takes
            // the movie path below.
            when (model.streamType) {
                "radio", "live" -> buildLiveUrl(model.streamId)

                else -> {
                    val streamId = model.streamId
                    val extension = model.containerExtension
                    val url = UserPreferences.prefs?.getString("url", "") ?: ""
                    val username = UserPreferences.prefs?.getString("username", "") ?: ""
                    val password = UserPreferences.prefs?.getString("password", "") ?: ""

                    // A null extension falls back to mp4, e.g. id 5 gives Umovie/a/b/5.mp4.
                    val fullUrl = encodeSpaces("${url}movie/$username/$password/$streamId.${extension ?: "mp4"}")
                    Log.d("URL", "url->${hidePassword(fullUrl)}")
                    fullUrl
                }
            }
        }
    }

    /* ------------------------------------------------------------------
     * PLAYER LAUNCHING & PLAYER SELECTION ENGINE
     * ------------------------------------------------------------------ */
    fun playByType(context: Context, model: StreamDataModel, categoryId: String?, type: String) {
        // Only live and radio reach the live launcher, while series, unknown and null types all
        // use the movie launcher.
        when (model.streamType) {
            "live", "radio" -> playLiveStream(context, model, categoryId, type)
            else -> playMovieStream(context, model, categoryId, type)
        }
    }

    fun playLiveStream(context: Context, model: StreamDataModel, categoryId: String?, type: String) {
        try {
            // There are three outcomes: Default Player, Native Player, or any other stored name,
            // which is treated as an external app.
            val livePlayerName = AppPreferences.getStringPref("live_player_name", "Native Player")
            // The sampleplayer default passes the suffix check below. An empty stored value also
            // passes, since every string ends with the empty string.
            val endPart = UserPreferences.prefs?.getString("endPart", "sampleplayer") ?: "sampleplayer"

            if (livePlayerName == "Default Player") {
                // The static player name is written even when the suffix check below then skips
                // startActivity.
                BaseExoPlayerActivity.playerName = "Default Player"
                val intent = Intent(context, StreamLiveExoIJKPlayerActivity::class.java).apply {
                    putExtra("type", type)
                    putExtra("player_type", "Default Player")
                    putExtra("category_id", categoryId)
                    putExtra("model", model)
                }
                // Starts only when the stored end part matches the app id
                if ("com.example.sampleplayer".endsWith(endPart, false)) {
                    context.startActivity(intent)
                }
            } else if (livePlayerName == "Native Player") {
                BaseExoPlayerActivity.playerName = "Native Player"
                val intent = Intent(context, StreamLiveExoIJKPlayerActivity::class.java).apply {
                    putExtra("type", type)
                    // Native selection sends player_type Exo Player, while the static name is set
                    // to Native Player.
                    putExtra("player_type", "Exo Player")
                    putExtra("category_id", categoryId)
                    putExtra("model", model)
                }
                if ("com.example.sampleplayer".endsWith(endPart, false)) {
                    context.startActivity(intent)
                }
            } else {
                // External Player
                val intent = Intent(context, PlayExternalPlayerActivity::class.java).apply {
                    putExtra("package_name", AppPreferences.getStringPref("live_player_package_name", "Native Player"))
                    putExtra("app_name", AppPreferences.getStringPref("live_player_name", "Native Player"))
                }
                val loginType = AppPreferences.getStringPref("login_type", "xtream code api")
                if (loginType == "xtream code m3u") {
                    // m3u logins pass the stream id as the address; otherwise buildMovieUrl is
                    // used, which for live or radio types routes to buildLiveUrl.
                    intent.putExtra("url", model.streamId)
                } else {
                    intent.putExtra("url", buildMovieUrl(model))
                }
                if ("com.example.sampleplayer".endsWith(endPart, false)) {
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failed startActivity, is printed and dropped, so the
            // caller gets no signal that nothing started.
            e.printStackTrace()
        }
    }

    fun playMovieStream(context: Context, model: StreamDataModel, categoryId: String?, type: String) {
        try {
            val moviePlayerName = AppPreferences.getStringPref("movie_player_name", "Native Player")
            val endPart = UserPreferences.prefs?.getString("endPart", "sampleplayer") ?: "sampleplayer"

            if (moviePlayerName == "Default Player") {
                BaseExoPlayerActivity.playerName = "Default Player"
                val intent = Intent(context, StreamExoIJKPlayerActivity::class.java).apply {
                    putExtra("type", type)
                    putExtra("category_id", categoryId)
                    putExtra("model", model)
                    putExtra("player_type", "Default Player")
                }
                if ("com.example.sampleplayer".endsWith(endPart, false)) {
                    context.startActivity(intent)
                }
            } else if (moviePlayerName == "Native Player") {
                val intent = Intent(context, StreamExoIJKPlayerActivity::class.java).apply {
                    putExtra("type", type)
                }
                // Unlike the live launcher, this branch stores Exo Player as the static name and
                // also records the type in BaseExoPlayerActivity.streamType.
                BaseExoPlayerActivity.playerName = "Exo Player"
                BaseExoPlayerActivity.streamType = type
                intent.putExtra("player_type", "Exo Player")
                intent.putExtra("category_id", categoryId)
                intent.putExtra("model", model)

                if ("com.example.sampleplayer".endsWith(endPart, false)) {
                    context.startActivity(intent)
                }
            } else {
                // External Player
                val intent = Intent(context, PlayExternalPlayerActivity::class.java).apply {
                    putExtra("package_name", AppPreferences.getStringPref("Movie_player_package_name", "Native Player"))
                    putExtra("app_name", AppPreferences.getStringPref("movie_player_name", "Native Player"))
                }
                val loginType = AppPreferences.getStringPref("login_type", "xtream code api")
                if (loginType == "xtream code m3u") {
                    intent.putExtra("url", model.streamId)
                } else {
                    // For live or radio models buildMovieUrl returns the live form, but playByType
                    // only sends other types here.
                    intent.putExtra("url", buildMovieUrl(model))
                }
                if ("com.example.sampleplayer".endsWith(endPart, false)) {
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed, exactly as in playLiveStream.
            e.printStackTrace()
        }
    }

    fun playSeries(context: Context, model: EpisodeSeasonModel?, list: ArrayList<EpisodeSeasonModel>?, model1: StreamDataModel?) {
        // Unlike the live and movie launchers, series launches have neither the endPart check nor
        // a try/catch, so a startActivity failure reaches the caller.
        val seriesPlayerStr = AppPreferences.getStringPref("series_player_name", "Native Player")
        if (seriesPlayerStr == "Default Player") {
            BaseExoPlayerActivity.playerName = "Default Player"
            val intent1 = Intent(context, StreamExoIJKPlayerActivity::class.java).apply {
                putExtra("model", model1)
                putExtra("episode_model", model)
                putExtra("type", "series")
                putExtra("player_type", "Default Player")
                // The whole episode list travels in the extras alongside the selected episode and
                // the parent series model.
                putExtra("episode_list", list)
            }
            context.startActivity(intent1)
        } else if (seriesPlayerStr == "Native Player") {
            BaseExoPlayerActivity.playerName = "Native Player"
            val intent1 = Intent(context, StreamExoIJKPlayerActivity::class.java).apply {
                putExtra("episode_model", model)
                putExtra("model", model1)
                putExtra("player_type", "Exo Player")
                putExtra("type", "series")
                putExtra("episode_list", list)
            }
            context.startActivity(intent1)
        } else {
            val intent2 = Intent(context, PlayExternalPlayerActivity::class.java).apply {
                putExtra("package_name", AppPreferences.getStringPref("series_player_package_name", "Native Player"))
                putExtra("app_name", AppPreferences.getStringPref("series_player_name", "Native Player"))
                // External players get a direct series file address, which is an empty string when
                // the episode is null.
                putExtra("url", buildSeriesUrl(model))
            }
            context.startActivity(intent2)
        }
    }

    // The series screen's name for [playSeries]
    fun startPlayer(context: Context, model: EpisodeSeasonModel?, list: ArrayList<EpisodeSeasonModel>?, model1: StreamDataModel?) =
        playSeries(context, model, list, model1)

    @JvmStatic
    fun castOrPlayWithView(context: Context, view: View, model: StreamDataModel, categoryId: String?, type: String) {
        // Nothing at all happens when isPlaybackAllowed() returns false.
        if (isPlaybackAllowed()) {
            AppPreferences.prefs?.getBoolean("isActive", true)
            // Casting is attempted only where isTablet() is false, and tablets always play
            // locally.
            if (!context.isTablet()) {
                try {
                    // Any exception from the Cast framework, including getSharedInstance failing,
                    // falls back to local playback via playByType.
                    val sharedCast: CastContext? = CastContext.getSharedInstance()
                    val session: CastSession? = sharedCast?.sessionManager?.currentCastSession
                    // A session that exists but is not connected also plays locally.
                    if (session != null && session.isConnected) {
                        CastLauncher.castStream(context, session, model)
                    } else {
                        playByType(context, model, categoryId, type)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    playByType(context, model, categoryId, type)
                }
            } else {
                playByType(context, model, categoryId, type)
            }
        }
    }

    /**
     * Same cast-or-local flow as castOrPlayWithView, without the view argument.
     */
    fun castOrPlay(context: Context, model: StreamDataModel, categoryId: String?, type: String) {
        if (isPlaybackAllowed()) {
            AppPreferences.prefs?.getBoolean("isActive", true)
            if (!context.isTablet()) {
                try {
                    val sharedCast: CastContext? = CastContext.getSharedInstance()
                    val session: CastSession? = sharedCast?.sessionManager?.currentCastSession
                    if (session != null && session.isConnected) {
                        CastLauncher.castStream(context, session, model)
                    } else {
                        playByType(context, model, categoryId, type)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    playByType(context, model, categoryId, type)
                }
            } else {
                playByType(context, model, categoryId, type)
            }
        }
    }

    /**
     * Starts ExternalPlayerActivity directly with the given url, skipping the player-name lookup
     * and the endPart check used by the other launchers.
     */
    fun launchExternalPlayer(context: Context, url: String, playerType: String?) {
        val sendIntent = Intent(context, ExternalPlayerActivity::class.java).apply {
            putExtra("player_type", playerType)
            putExtra("url", url)
        }
        context.startActivity(sendIntent)
    }
}

// The top-level name the fragments import
fun castOrPlay(context: Context, model: StreamDataModel, categoryId: String?, type: String) = StreamUtils.castOrPlay(context, model, categoryId, type)
