/*
 * Converts stream records to and from JSON arrays and stores an external player choice taken from
 * a JSON response in preferences. toJsonArray writes each StreamDataModel field under a fixed key
 * and getStreamsFromJsonArray reads those same keys back, so renaming a key in one requires the
 * same change in the other. saveExternalPlayer reads a package name and an app name from two keys
 * supplied by the caller and writes them to a preference pair chosen by the page.
 */
package app.epg

import app.database.AppPreferences
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.devplayer.models.StreamDataModel

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonHelper {

    @JvmStatic
    fun toJsonArray(
        type: String,
        list: ArrayList<StreamDataModel>?
    ): JSONArray? {
        // A null or empty list yields null rather than an empty array, so callers must handle
        // null.
        if (list == null || list.isEmpty()) return null

        val array = JSONArray()

        for (model in list) {
            val obj = JSONObject()
            // JSONObject.put with a null value removes the key, so null fields are absent from the
            // output; the reader's text() helper turns an absent key back into null.
            obj.put("num", model.num)
            obj.put("userid", model.userId)
            obj.put("name", model.name)
            obj.put("stream_type", model.streamType)
            obj.put("stream_id", model.streamId)
            obj.put("series_id", model.seriesId)
            obj.put("last_modified", model.lastModified)
            obj.put("stream_icon", model.streamIcon)
            obj.put("added", model.added)
            obj.put("category_id", model.categoryId)
            obj.put("category_name", model.categoryName)
            obj.put("container_extension", model.containerExtension)
            obj.put("plot", model.plot)
            obj.put("casts", model.cast)
            obj.put("director", model.director)
            obj.put("genre", model.genre)
            obj.put("releaseDate", model.releaseDate)
            obj.put("rating", model.rating)
            obj.put("rating_based_star", model.rating5based)
            obj.put("youtube_trailer", model.youtubeTrailer)
            obj.put("actors", model.actors)
            obj.put("cover", model.cover)
            obj.put("cover_big", model.coverBig)
            obj.put("movie_image", model.movieImage)
            // extraInfo is written under "backdrop_path", and the reader maps that key back to
            // extraInfo.
            obj.put("backdrop_path", model.extraInfo)
            obj.put("description", model.description)
            obj.put("epg_channel_id", model.epgChannelId)
            obj.put("tv_archive", model.tvArchive)
            obj.put("duration", model.duration)
            obj.put("watchtime", model.watchTime)

            // Only "playlist" records get playlist_category_id; for other types the key is never
            // written, so on restore playlistCategoryId comes back null.
            if (type == "playlist") {
                obj.put("category_name", model.categoryName)
                obj.put("playlist_category_id", model.playlistCategoryId)
            } else if (type == "recent_watch_movie") {
                obj.put("watchtime", model.watchTime)
            }

            array.put(obj)
        }
        return array
    }

    /** Streams back from a backup array written by [toJsonArray]. */
    @JvmStatic
    fun getStreamsFromJsonArray(array: JSONArray?): ArrayList<StreamDataModel>? {
        // Mirrors toJsonArray: a null or empty array returns null, not an empty list.
        if (array == null || array.length() == 0) return null

        val list = ArrayList<StreamDataModel>()

        for (i in 0 until array.length()) {
            // Entries that are not JSON objects are skipped, so the result can be shorter than the
            // array.
            val obj = array.optJSONObject(i) ?: continue
            // Returns null for a missing key or an explicit JSON null; getString turns numbers
            // into text, for example stream_id 1234 becomes "1234".
            fun text(key: String): String? = if (obj.has(key) && !obj.isNull(key)) obj.getString(key) else null
            val model = StreamDataModel()
            // optInt gives 0 when "num" is missing or cannot be read as a number.
            model.num = obj.optInt("num")
            // userId falls back to an empty string, unlike the other text fields, which stay null.
            model.userId = text("userid") ?: ""
            model.name = text("name")
            model.streamType = text("stream_type")
            model.streamId = text("stream_id")
            model.seriesId = text("series_id")
            model.lastModified = text("last_modified")
            model.streamIcon = text("stream_icon")
            model.added = text("added")
            model.categoryId = text("category_id")
            model.categoryName = text("category_name")
            model.containerExtension = text("container_extension")
            model.plot = text("plot")
            model.cast = text("casts")
            model.director = text("director")
            model.genre = text("genre")
            model.releaseDate = text("releaseDate")
            model.rating = text("rating")
            model.rating5based = text("rating_based_star")
            model.youtubeTrailer = text("youtube_trailer")
            model.actors = text("actors")
            model.cover = text("cover")
            model.coverBig = text("cover_big")
            model.movieImage = text("movie_image")
            model.extraInfo = text("backdrop_path")
            model.description = text("description")
            model.epgChannelId = text("epg_channel_id")
            model.tvArchive = text("tv_archive")
            model.duration = text("duration")
            model.watchTime = text("watchtime")
            model.playlistCategoryId = text("playlist_category_id")
            list.add(model)
        }
        return list
    }

    /**
     * getString can throw JSONException, which is passed up to the caller.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun saveExternalPlayer(
        response: JSONObject,
        key1: String,
        key2: String,
        page: String
    ) {
        // Both keys must be present; otherwise nothing is read or saved.
        if (!response.has(key1) || !response.has(key2)) return

        val externalPlayer = ExternalPlayerModelClass()
        val pkg = response.getString(key1)
        var name = response.getString(key2)

        if (name == null) name = "Native Player"

        // The preferences are written only when both the package name and the app name are
        // non-empty.
        if (!pkg.isNullOrEmpty() && name.isNotEmpty()) {

            externalPlayer.packageName = pkg
            externalPlayer.appName = name

            // The page selects the preference pair, for example "tv_archive" writes the
            // catchup_player keys; any other page writes nothing.
            when (page) {
                "live" -> {
                    AppPreferences.setStringPref("live_player_name", externalPlayer.appName)
                    AppPreferences.setStringPref("live_player_package_name", externalPlayer.packageName)
                }
                "movie" -> {
                    AppPreferences.setStringPref("movie_player_name", externalPlayer.appName)
                    AppPreferences.setStringPref("Movie_player_package_name", externalPlayer.packageName)
                }
                "series" -> {
                    AppPreferences.setStringPref("series_player_name", externalPlayer.appName)
                    AppPreferences.setStringPref("series_player_package_name", externalPlayer.packageName)
                }
                "tv_archive" -> {
                    AppPreferences.setStringPref("catchup_player_name", externalPlayer.appName)
                    AppPreferences.setStringPref("catchup_player_package_name", externalPlayer.packageName)
                }
            }
        }
    }
}
