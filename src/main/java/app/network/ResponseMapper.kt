/*
 * Resolves stream URLs and loads short EPG data over the network, and turns panel JSON into
 * episode models. resolveStreamUrl sends a plain OkHttp request whose outcome RedirectCallback
 * reports; fetchShortEpg builds a Retrofit client for the domain, reads credentials from
 * UserPreferences and enqueues EpgCallback, which on a 301 or 302 calls fetchShortEpg again with a
 * base cut from the Location header. The companion helpers read JSON fields defensively, returning
 * empty strings, zero or a partly filled model rather than throwing.
 */
package app.network

import app.callback.EpgLoadCallback
import app.listeners.ItemClickListener
import app.database.AppPreferences
import app.database.UserPreferences
import app.epg.ToastMaker
import app.util.parseIntSafe
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.SingleEPGModel
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONObject

class ResponseMapper(toastMaker: ToastMaker) {

    /**
     * Utility to fetch redirected stream url
     */
    fun resolveStreamUrl(callback: ItemClickListener, url: String) {
        try {
            // A missing preference or null prefs counts as enabled.
            if (AppPreferences.prefs?.getBoolean("isRedirectionCastEnable", true) ?: true) {
                val request = Request.Builder()
                request.url(url)
                // A new default client per call follows redirects itself; RedirectCallback runs on
                // OkHttp's background thread, not the caller's.
                OkHttpClient()
                    .newCall(request.build())
                    .enqueue(RedirectCallback(callback, url, this))
            } else {
                callback.onResult(url)
            }
        } catch (oom: OutOfMemoryError) {
            oom.printStackTrace()
            callback.onResult(url)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onResult(url)
        }
    }

    /**
     * For Watching EPG panelApi call
     */
    fun fetchShortEpg(
        domain: String?,
        streamId: String?,
        isXtream: Boolean,
        callBack: EpgLoadCallback
    ) {
        try {
            // createClient can throw for a null or malformed domain; the catch reports onError
            // instead of crashing.
            ClientFactory.createClient(domain).create(ApiEndpoints::class.java)
                .let { api ->
                    val username = UserPreferences.prefs?.getString("username", "") ?: ""
                    val password = UserPreferences.prefs?.getString("password", "") ?: ""
                    // Chooses the limited variant with limit 0 for Xtream panels, the plain
                    // variant otherwise.
                    val call = if (isXtream) {
                        api.getShortEpgLimitedCall(username, password, streamId, 0, "get_short_epg")
                    } else {
                        api.getShortEpgCall(username, password, streamId, "get_short_epg")
                    }
                    // If the service returned a null Call, nothing is enqueued and callBack is
                    // never invoked.
                    call?.enqueue(EpgCallback(callBack, this, streamId, isXtream))
                }
        } catch (e: Exception) {
            e.printStackTrace()
            callBack.onError()
        }
    }

    /**
     * Carries the original request arguments so a redirect can be retried with the same stream and
     * mode.
     */
    class EpgCallback(
        private val callBack: EpgLoadCallback,
        private val mapper: ResponseMapper,
        private val streamId: String?,
        private val isXtream: Boolean
    ) : Callback<SingleEPGModel?> {

        override fun onResponse(
            call: Call<SingleEPGModel?>,
            response: Response<SingleEPGModel?>
        ) {
            val raw = response.raw()
            // Success needs a 2xx status and a non-null body; a 2xx with an empty body reaches
            // onError.
            if (raw.isSuccessful && response.body() != null) {
                callBack.onLoaded(response.body()!!)
                return
            }

            if (raw.code == 301 || raw.code == 302) {
                val location = raw.header("Location", null)
                if (location != null) {
                    // A Location of "<base>/player_api.php?username=..." yields "<base>"; a
                    // Location without that segment is used whole.
                    val base = location.split("/player_api.php")[0]
                    mapper.fetchShortEpg(base, streamId, isXtream, callBack)
                } else {
                    callBack.onError()
                }
            } else {
                callBack.onError()
            }
        }

        /**
         * Covers connection errors and Gson conversion failures alike.
         */
        override fun onFailure(call: Call<SingleEPGModel?>, t: Throwable) {
            t.printStackTrace()
            callBack.onError()
        }
    }

    /**
     * Utility to convert json response to episode model
     */
    companion object {

        /**
         * Fields absent from obj become "" through getJsonString; a non-numeric "id" makes getInt
         * throw, the outer catch swallows it, and every field after id stays unset, though
         * backdropPath and seriesId are already filled.
         */
        fun parseEpisode(
            obj: JSONObject,
            backDropPath: String?,
            seriesId: String?
        ): EpisodeSeasonModel {
            val model = EpisodeSeasonModel()
            try {
                model.backdropPath = backDropPath
                model.seriesId = seriesId
                if (obj.has("id")) model.id = obj.getInt("id")
                model.title = obj.getJsonString("title")
                model.containerExtension = obj.getJsonString("container_extension")
                model.episodeNumber = obj.getJsonString("episode_num")
                val seasonNumber = try {
                    if (obj.has("season")) {
                        // The value is stringified first, so both 2 and "2" reach parseIntSafe as
                        // "2"; an absent key or a thrown exception gives 0.
                        obj.get("season").toString().parseIntSafe()
                    } else 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }

                model.seasonNumber = seasonNumber
                model.added = obj.getJsonString("added")
                if (obj.has("info")) {
                    // optJSONObject returns null when "info" is not an object, leaving all six
                    // info fields at their defaults.
                    val info = obj.optJSONObject("info")
                    if (info != null) {
                        model.movieimage = info.getJsonString("movie_image")
                        model.plot = info.getJsonString("plot")
                        model.rating = info.getJsonString("rating")
                        model.name = info.getJsonString("name")
                        model.duration = info.getJsonString("duration")
                        model.releasedate = info.getJsonString("releasedate")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return model
        }

        /**
         * Returns "" when the key is absent or parsing fails; otherwise it tries the value as an
         * object, then as an array, then as a plain value.
         */
        fun parseBackdropPath(categoryObj: JSONObject): String {
            var backDropString = ""
            try {
                if (categoryObj.has("backdrop_path")) {
                    val backdropObject = categoryObj.optJSONObject("backdrop_path")
                    if (backdropObject != null) {
                        val sb = StringBuilder()
                        for (i in 0 until backdropObject.length()) {
                            sb.append(backdropObject)
                        }
                        backDropString = sb.toString()
                    } else {
                        val backdropArray = categoryObj.optJSONArray("backdrop_path")

                        if (backdropArray != null) {
                            val sb = StringBuilder()
                            for (i in 0 until backdropArray.length()) {
                                // The last element gets no trailing comma, so ["a.jpg","b.jpg"]
                                // becomes "a.jpg,b.jpg".
                                if (i == backdropArray.length() - 1) {
                                    sb.append(backdropArray[i])
                                } else {
                                    sb.append(backdropArray[i])
                                    sb.append(",")
                                }
                            }
                            backDropString = sb.toString()

                        } else {
                            // Reached for a string or other scalar; a JSON null value comes back
                            // as the text "null", because has() is true for it.
                            backDropString = categoryObj.getJsonString("backdrop_path")

                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return backDropString
        }

        /**
         * Thin public wrapper so callers outside the companion can use the getJsonString
         * extension.
         */
        fun getStringValue(obj: JSONObject, key: String): String = obj.getJsonString(key)

        /**
         * Returns exactly the string parseBackdropPath builds for the same object.
         */
        fun buildExtraInfo(infoObject: JSONObject): String = parseBackdropPath(infoObject)

        /**
         * has() is true for a key mapped to JSON null, so such a key yields "null"; an absent key
         * or an exception yields "".
         */
        fun JSONObject.getJsonString(key: String): String {
            try {
                if (has(key)) {
                    return get(key).toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
