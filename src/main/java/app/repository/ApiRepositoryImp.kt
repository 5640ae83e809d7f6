/*
 * Fetches catalogue data from a server whose base URL is passed in, plus person, series and movie
 * details from TMDB, and starts a playlist download over OkHttp. Each suspend method wraps one
 * service call in execute and maps the ApiResult it gets back. A Success value is either passed
 * through or turned back into JSON text with Gson and walked with org.json to build
 * StreamDataModel objects. Error keeps its value, and the value of a Loading result is fed back
 * into the same method as a new base URL. Server calls read username and password from
 * UserPreferences, and the TMDB calls read the language from AppPreferences. hitEpisodeApi also
 * writes its parsed episodes into EpgCache.episodes instead of returning them.
 */
package app.repository

import app.api.ApiService
import app.cache.EpgCache
import app.database.AppPreferences
import app.database.UserPreferences
import app.epg.CastResponseCallback
import app.epg.M3uParser
import app.errors.ThrowableErrorMapper
import app.network.ApiResult
import app.network.ResponseMapper
import app.network.ServiceFactory
import app.util.parseIntSafe
import app.viewmodel.jobs.ImportTypeCallback
import app.repository.ApiCaller
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.SingleEPGModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * errorMapper goes only to the ApiCaller constructor, and apiService goes there too while also
 * being kept as a property. Every method builds its service from serviceFactory for the URL it is
 * given, so no service object is shared between calls or across retries.
 */
class ApiRepositoryImp(
    errorMapper: ThrowableErrorMapper,
    val apiService: ApiService,
    val serviceFactory: ServiceFactory,
    val responseMapper: ResponseMapper,
    private val httpClient: M3uParser
) : ApiCaller(errorMapper, apiService) {

    /**
     * Asks for the get_series list and returns one StreamDataModel per array element, with any
     * backdrop_path flattened into extraInfo as comma-separated text. Parsing runs element by
     * element, so elements read before a failure stay in the list.
     */
    suspend fun hitSeriesDataAPiWithBackdrop(uri: String): ApiResult<ArrayList<StreamDataModel>> {
        val result: ApiResult<ArrayList<StreamDataModel>> = when (val response = execute {
            // The service is created inside the execute block, so a retry with a new URL from a
            // Loading result gets a service for that base.
            val service = serviceFactory.create(uri)
            service.getSeries(
                UserPreferences.prefs?.getString("username", "") ?: "",
                UserPreferences.prefs?.getString("password", "") ?: "",
                "get_series"
            )
        }) {
            is ApiResult.Success -> {
                val jsonResponse = response.value
                val gson = Gson()
                // The response value is turned back into JSON text so that org.json can walk it
                // whatever type the service returned. If the text is not an array, JSONArray
                // throws, the generic catch below runs, and the method still returns Success with
                // an empty list.
                val responseString = gson.toJson(jsonResponse)
                val arrayList = arrayListOf<StreamDataModel>()
                try {
                    val jsonArray = JSONArray(responseString)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // When Gson cannot map an element, a blank model is built and only the
                        // listed text fields are copied from it. Every other field, such as the
                        // ids, keeps the StreamDataModel default.
                        val streamDataModel: StreamDataModel = try {
                            gson.fromJson(jsonObject.toString(), StreamDataModel::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val fallBack = StreamDataModel()
                            if (jsonObject.has("genre")) {
                                fallBack.genre = jsonObject.getString("genre")
                            }
                            if (jsonObject.has("description")) {
                                fallBack.description = jsonObject.getString("description")
                            }
                            if (jsonObject.has("plot")) {
                                fallBack.plot = jsonObject.getString("plot")
                            }
                            if (jsonObject.has("youtube_trailer")) {
                                fallBack.youtubeTrailer = jsonObject.getString("youtube_trailer")
                            }
                            if (jsonObject.has("director")) {
                                fallBack.director = jsonObject.getString("director")
                            }
                            if (jsonObject.has("plot")) {
                                fallBack.plot = jsonObject.getString("plot")
                            }
                            if (jsonObject.has("cast")) {
                                fallBack.cast = jsonObject.getString("cast")
                            }
                            if (jsonObject.has("rating")) {
                                fallBack.rating = jsonObject.getString("rating")
                            }
                            if (jsonObject.has("releasedate")) {
                                fallBack.releaseDate = jsonObject.getString("releasedate")
                            }
                            if (jsonObject.has("duration")) {
                                fallBack.duration = jsonObject.getString("duration")
                            }
                            if (jsonObject.has("movie_image")) {
                                fallBack.movieImage = jsonObject.getString("movie_image")
                            }
                            if (jsonObject.has("genre")) {
                                fallBack.genre = jsonObject.getString("genre")
                            }
                            if (jsonObject.has("cover_big")) {
                                fallBack.coverBig = jsonObject.getString("cover_big")
                            }
                            if (jsonObject.has("actors")) {
                                fallBack.actors = jsonObject.getString("actors")
                            }
                            if (jsonObject.has("youtube_trailer")) {
                                fallBack.youtubeTrailer = jsonObject.getString("youtube_trailer")
                            }
                            fallBack
                        }
                        // backdrop_path may arrive as an object, an array or a plain value, and
                        // each shape is reduced to one string in extraInfo. This runs after the
                        // Gson or fallback mapping, so it overwrites whatever extraInfo that
                        // mapping set.
                        if (jsonObject.has("backdrop_path")) {
                            val backdropPath = jsonObject.optJSONObject("backdrop_path")
                            if (backdropPath != null) {
                                val sb = StringBuilder()
                                // Object values are joined in the order keys() yields them, with a
                                // comma before every value except the first; for example
                                // {"a":"x.jpg","b":"y.jpg"} becomes "x.jpg,y.jpg".
                                for ((j, key) in backdropPath.keys().withIndex()) {
                                    if (j > 0) sb.append(",")
                                    sb.append(backdropPath.get(key))
                                }
                                streamDataModel.extraInfo = sb.toString()
                            } else {
                                val backdropPathArray = jsonObject.optJSONArray("backdrop_path")
                                if (backdropPathArray != null) {
                                    val sb = StringBuilder()
                                    for (j in 0 until backdropPathArray.length()) {
                                        // For arrays, a comma follows every element except the
                                        // last, so ["x.jpg","y.jpg"] gives "x.jpg,y.jpg" and an
                                        // empty array gives "".
                                        if (j == backdropPathArray.length() - 1) {
                                            sb.append(backdropPathArray.get(j))
                                        } else {
                                            sb.append(backdropPathArray.get(j))
                                            sb.append(",")
                                        }
                                    }
                                    streamDataModel.extraInfo = sb.toString()
                                } else if (jsonObject.has("backdrop_path")) {
                                    streamDataModel.extraInfo = jsonObject.getString("backdrop_path")
                                }
                            }
                        }
                        // Both Gson-mapped and fallback models are added, so the list has one
                        // entry for each element read before any failure.
                        arrayList.add(streamDataModel)
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    e.message
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Success is returned even after a caught failure, so a caller cannot tell an
                // empty or partial list from a short catalogue.
                ApiResult.Success(arrayList)
            }

            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
        // a Loading result carries a url to repeat the request against
        if (result is ApiResult.Loading) {
            // The retry's result replaces this one. The chain of calls ends only when execute
            // yields Success or Error.
            return hitSeriesDataAPiWithBackdrop(result.value)
        }
        return result
    }

    /**
     * Fills only the fields of mainModel that are still null or empty, using the series info, and
     * returns that same instance. The parsed episodes go to EpgCache.episodes rather than into the
     * result. When uriBase is given, it takes the place of mainModel.extraInfo as the base handed
     * to parseEpisode.
     */
    suspend fun hitEpisodeApi(
        uri: String,
        uriBase: String?,
        mainModel: StreamDataModel
    ): ApiResult<StreamDataModel> {
        val result: ApiResult<StreamDataModel> = when (val response = execute {
            val service = serviceFactory.create(uri)
            service.getSeriesInfo(
                UserPreferences.prefs?.getString("username", "") ?: "",
                UserPreferences.prefs?.getString("password", "") ?: "",
               mainModel.seriesId,
                "get_series_info"
            )
        }) {
            is ApiResult.Success -> {
                val jsonResponse = response.value
                val gson = Gson()
                val responseString = gson.toJson(jsonResponse)
                val modelList = arrayListOf<EpisodeSeasonModel>()
                try {
                    val jsonObject = JSONObject(responseString)

                    if (jsonObject.has("info")) {
                        val infoObject = jsonObject.getJSONObject("info")

                        // A null, zero or negative tmdbId counts as missing. The value is read
                        // through toString, so both "123" and 123 reach parseIntSafe, and a
                        // missing tmdb_id key sets 0.
                        if ((mainModel.tmdbId ?: 0) <= 0) {
                            mainModel.tmdbId = try {
                                if (infoObject.has("tmdb_id")) infoObject["tmdb_id"].toString()
                                    .parseIntSafe() else 0
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0
                            }
                        }

                        // Only empty fields are filled, so values already set from the list call
                        // win; a rating of "7.5" stays even if info carries another one.
                        if (mainModel.rating.isNullOrEmpty()) {
                            mainModel.rating = ResponseMapper.getStringValue(infoObject, "rating")
                        }

                        if (mainModel.rating5based.isNullOrEmpty()) {
                            mainModel.rating5based = ResponseMapper.getStringValue(infoObject, "rating_5based")
                        }

                        if (mainModel.plot.isNullOrEmpty()) {
                            mainModel.plot = ResponseMapper.getStringValue(infoObject, "plot")
                        }
                        if (mainModel.releaseDate.isNullOrEmpty()) {
                            mainModel.releaseDate = ResponseMapper.getStringValue(infoObject, "releaseDate")
                        }
                        if (mainModel.name.isNullOrEmpty()) {
                            mainModel.name = ResponseMapper.getStringValue(infoObject, "name")
                        }
                        if (mainModel.cast.isNullOrEmpty()) {
                            mainModel.cast = ResponseMapper.getStringValue(infoObject, "cast")
                        }
                        if (mainModel.director.isNullOrEmpty()) {
                            mainModel.director = ResponseMapper.getStringValue(infoObject, "director")
                        }
                        if (mainModel.youtubeTrailer.isNullOrEmpty()) {
                            mainModel.youtubeTrailer = ResponseMapper.getStringValue(infoObject, "youtube_trailer")
                        }
                        // extraInfo is filled here, before the episodes are read. When uriBase is
                        // null, the base given to parseEpisode below can therefore be this newly
                        // built value.
                        if (mainModel.extraInfo.isNullOrEmpty()) {
                            mainModel.extraInfo = ResponseMapper.buildExtraInfo(infoObject)
                        }

                    }

                    // Episodes come either as an object keyed by season, each key holding an
                    // array, or as an array of arrays. Keys whose value is not an array are
                    // skipped.
                    if (jsonObject.has("episodes")) {
                        val episodesObject = jsonObject["episodes"]
                        if(episodesObject is JSONObject){
                            for (key in episodesObject.keys()) {
                                if (episodesObject[key] is JSONArray) {

                                    val episodesArray = JSONArray(episodesObject[key].toString())
                                    for (j in 0 until episodesArray.length()) {
                                        val episodeObj = episodesArray.getJSONObject(j)
                                        modelList.add(
                                            ResponseMapper.parseEpisode(episodeObj,
                                                uriBase ?: mainModel.extraInfo,
                                                mainModel.seriesId)
                                        )
                                    }
                                }
                            }

                        }else if (episodesObject is JSONArray){
                            // Each outer element is parsed again as a JSONArray. If one is not an
                            // array, a JSONException jumps to the catch below before the cache is
                            // assigned.
                            for (i in 0 until episodesObject.length()) {
                                val episodeArray = JSONArray(episodesObject[i].toString())
                                for (j in 0 until episodeArray.length()) {
                                    val episodeObj = episodeArray.getJSONObject(j)
                                    modelList.add(
                                        ResponseMapper.parseEpisode(episodeObj, uriBase ?: mainModel.extraInfo, mainModel.seriesId))
                                }
                            }
                        }
                    }


                    // This line is reached only when the whole parse succeeds. After any failure
                    // the cache keeps its earlier contents, and a response without an episodes key
                    // stores an empty list.
                    EpgCache.episodes = modelList
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // mainModel is returned as Success even when parsing failed, carrying whatever
                // fields were filled before the failure.
                ApiResult.Success(mainModel)
            }
            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
        // a Loading result carries a url to repeat the request against
        if (result is ApiResult.Loading) {
            // The same uriBase and mainModel are passed on, so fields filled before the retry
            // count as set and are not replaced.
            return hitEpisodeApi(result.value, uriBase, mainModel)
        }
        return result
    }

    /**
     * Asks for get_vod_info on model.streamId and returns a list of zero or one detailed model.
     * The listing fields of that model come from the model passed in, and the descriptive fields
     * come from the info object.
     */
    suspend fun hitMovieDetailApiForBackDrop(
        model: StreamDataModel,
        uri: String
    ): ApiResult<ArrayList<StreamDataModel>> {

        // Here the response is taken before the when, unlike the other methods, but it is mapped
        // the same way.
        val response = execute {
            val service = serviceFactory.create(uri)
            service.getVodInfo(
                UserPreferences.prefs?.getString("username", "") ?: "",
                UserPreferences.prefs?.getString("password", "") ?: "",
                model.streamId,
                "get_vod_info"
            )
        }

        val result: ApiResult<ArrayList<StreamDataModel>> = when (response) {
            is ApiResult.Success -> {
                val jsonResponse = response.value
                val arrayList = arrayListOf<StreamDataModel>()
                val gson = Gson()
                try {
                    // Only JSONException is caught at this level, so other exceptions thrown in
                    // this block reach the caller instead of becoming an empty list.
                    val jObj = JSONObject(gson.toJson(jsonResponse))
                    if (jObj.has("info")) {
                        // If info exists but is not an object, no model is built and an empty list
                        // is returned.
                        val infoObject = jObj.optJSONObject("info")
                        if (infoObject != null) {
                            // var is not needed here; the model is only changed through its
                            // properties. The fallback copies the same text fields as the series
                            // list does.
                            var streamDataModel: StreamDataModel = try {
                                gson.fromJson(infoObject.toString(), StreamDataModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val fallBack = StreamDataModel()
                                if (infoObject.has("genre")) {
                                    fallBack.genre = infoObject.getString("genre")
                                }
                                if (infoObject.has("description")) {
                                    fallBack.description =
                                        infoObject.getString("description")
                                }
                                if (infoObject.has("plot")) {
                                    fallBack.plot = infoObject.getString("plot")
                                }
                                if (infoObject.has("youtube_trailer")) {
                                    fallBack.youtubeTrailer =
                                        infoObject.getString("youtube_trailer")
                                }
                                if (infoObject.has("director")) {
                                    fallBack.director =
                                        infoObject.getString("director")
                                }
                                if (infoObject.has("plot")) {
                                    fallBack.plot = infoObject.getString("plot")
                                }
                                if (infoObject.has("cast")) {
                                    fallBack.cast = infoObject.getString("cast")
                                }
                                if (infoObject.has("rating")) {
                                    fallBack.rating = infoObject.getString("rating")
                                }
                                if (infoObject.has("releasedate")) {
                                    fallBack.releaseDate = infoObject.getString("releasedate")
                                }
                                if (infoObject.has("duration")) {
                                    fallBack.duration = infoObject.getString("duration")
                                }
                                if (infoObject.has("movie_image")) {
                                    fallBack.movieImage =
                                        infoObject.getString("movie_image")
                                }
                                if (infoObject.has("genre")) {
                                    fallBack.genre = infoObject.getString("genre")
                                }
                                if (infoObject.has("cover_big")) {
                                    fallBack.coverBig = infoObject.getString("cover_big")
                                }
                                if (infoObject.has("actors")) {
                                    fallBack.actors = infoObject.getString("actors")
                                }
                                if (infoObject.has("youtube_trailer")) {
                                    fallBack.youtubeTrailer =
                                        infoObject.getString("youtube_trailer")
                                }
                                fallBack
                            }

                            // Identity and listing fields are always taken from the passed model
                            // so that the detail entry matches the item the user picked. rating is
                            // copied from the model only when info gave none.
                            streamDataModel.streamType = "movie"
                            streamDataModel.categoryId = model.categoryId
                            streamDataModel.containerExtension = model.containerExtension
                            streamDataModel.added = model.added
                            streamDataModel.name = model.name
                            streamDataModel.streamIcon = model.streamIcon
                            streamDataModel.num = model.num
                            streamDataModel.streamId = model.streamId
                            if (streamDataModel.rating.isNullOrEmpty()) {
                                streamDataModel.rating = model.rating
                            }
                            // A backdrop failure is caught on its own, so the model is still added
                            // with whatever extraInfo it already had.
                            try {
                                if (infoObject.has("backdrop_path")) {
                                    val backdropPath = infoObject.optJSONObject("backdrop_path")
                                    if (backdropPath != null) {
                                        val sb = StringBuilder()
                                        for ((i, key) in backdropPath.keys().withIndex()) {
                                            if (i > 0) sb.append(",")
                                            sb.append(backdropPath.get(key))
                                        }
                                        streamDataModel.extraInfo = sb.toString()
                                    } else {
                                        val backdropPathArray =
                                            infoObject.optJSONArray("backdrop_path")
                                        if (backdropPathArray != null) {
                                            val sb = StringBuilder()
                                            for (i in 0 until backdropPathArray.length()) {
                                                if (i == backdropPathArray.length() - 1) {
                                                    sb.append(backdropPathArray.get(i))
                                                } else {
                                                    sb.append(backdropPathArray.get(i))
                                                    sb.append(",")
                                                }
                                            }
                                            streamDataModel.extraInfo = sb.toString()
                                        } else {
                                            if (infoObject.has("backdrop_path"))
                                                streamDataModel.extraInfo =
                                                    infoObject.getString("backdrop_path")
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            arrayList.add(streamDataModel)
                        }
                    }


                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }

                // The list is empty when info is missing or not an object.
                ApiResult.Success(arrayList)
            }
            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
        // a Loading result carries a url to repeat the request against
        if (result is ApiResult.Loading) {
            // The same model is kept across the retry, and only the base URL changes.
            return hitMovieDetailApiForBackDrop(model, result.value)
        }
        return result

    }

    /**
     * The caller's action string picks which stream list the server returns. The value is passed
     * through without any parsing.
     */
    suspend fun hitApiStreamData(uri: String, action: String): ApiResult<ArrayList<StreamDataModel>> {
        val result: ApiResult<ArrayList<StreamDataModel>> = when (val response = execute {
            val service = serviceFactory.create(uri)
            service.getStreams(
                UserPreferences.prefs?.getString("username", "") ?: "",
                UserPreferences.prefs?.getString("password", "") ?: "",
                action
            )
        }) {
            is ApiResult.Success -> ApiResult.Success(response.value)
            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
        // a Loading result carries a url to repeat the request against
        if (result is ApiResult.Loading) {
            return hitApiStreamData(result.value, action)
        }
        return result
    }

    /**
     * Works like hitApiStreamData but for category lists: the caller's action picks the list and
     * the value is passed through unchanged.
     */
    suspend fun hitApiCategories(
        uri: String,
        action: String
    ): ApiResult<ArrayList<CategoryModel>> {
        val result: ApiResult<ArrayList<CategoryModel>> = when (val response = execute {
            val service = serviceFactory.create(uri)
            service.getCategories(
                UserPreferences.prefs?.getString("username", "") ?: "",
                UserPreferences.prefs?.getString("password", "") ?: "",
                action
            )
        }) {
            is ApiResult.Success -> ApiResult.Success(response.value)
            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
        // a Loading result carries a url to repeat the request against
        if (result is ApiResult.Loading) {
            return hitApiCategories(result.value, action)
        }
        return result
    }

    /**
     * The request is delegated to ShortEpgRequestCoroutine, which gets the shortEpg flag, this
     * repository, the URL and the stream id, and is invoked inside execute.
     */
    suspend fun fetchEpg(serverUrl: String, streamId: String?, shortEpg: Boolean): ApiResult<SingleEPGModel> {

       // The request object is built for this call's URL, so a retry after Loading builds a new
       // one for the new URL.
       val requestCoroutine = ShortEpgRequestCoroutine(shortEpg, this@ApiRepositoryImp, serverUrl, streamId)

        val result: ApiResult<SingleEPGModel> = when (val response = execute { requestCoroutine() }) {
            is ApiResult.Success -> ApiResult.Success(response.value)
            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
        // a Loading result carries a url to repeat the request against
        if (result is ApiResult.Loading) {
            // streamId and the shortEpg flag carry over unchanged, and only the server URL comes
            // from the Loading value.
            return fetchEpg(result.value, streamId, shortEpg)
        }
        return result
    }

    // The player's name for [fetchEpg]
    suspend fun getEpg(serverUrl: String, streamId: String?, shortEpg: Boolean): ApiResult<SingleEPGModel> =
        fetchEpg(serverUrl, streamId, shortEpg)

    /**
     * Unlike the server calls, a Loading result is returned to the caller rather than retried. On
     * Success, the profile image paths are joined into personImages.
     */
    suspend fun getTMDBCastPersonInfoById(id: Int?): ApiResult<TMDBCastPersonResponse> {
        return when (val response = execute {
            val service = serviceFactory.create("http://api.themoviedb.org/3/")
            service.getPersonInfo(
                id,
                "",
                "images",
                AppPreferences.prefs?.getString("language", "en") ?: "en"
            )
        }) {
            is ApiResult.Success -> {
                val item = response.value
                var personImages = ""
                // The images object must be present and its profile list non-empty before any
                // joining is done.
                if (item.images != null && item.images!!.profiles?.isNotEmpty() == true && item.images!!.profiles!!.size > 0) {
                    item.images!!.profiles?.forEachIndexed { index, profileModel ->
                        if (!profileModel.filePath.isNullOrEmpty()) {
                            // The first profile starts the text and later ones are appended after
                            // a comma, so profiles "/a.jpg" and "/b.jpg" give "/a.jpg,/b.jpg".
                            personImages = if (index == 0) {
                                profileModel.filePath.toString()
                            } else {
                                "$personImages,${profileModel.filePath}"
                            }
                        }
                    }
                    // When no profile has a path, personImages on the item is left as the service
                    // returned it.
                    if (personImages.isNotEmpty())
                        item.personImages = personImages
                }

                ApiResult.Success(item)
            }
            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
    }

    /** TMDB details of a series (tv/{id} with its credits), as the person page asks TMDB (empty api_key). */
    suspend fun getTMDBSeriesInfoById(id: Int?): ApiResult<TMDBInfoModel> {
        // A Loading result is returned as it is rather than retried, and the value is passed
        // through without changes.
        return when (val response = execute {
            val service = serviceFactory.create("http://api.themoviedb.org/3/")
            service.getTvInfo(
                id,
                "",
                "credits",
                AppPreferences.prefs?.getString("language", "en") ?: "en"
            )
        }) {
            is ApiResult.Success -> ApiResult.Success(response.value)
            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
    }

    /** TMDB details of a movie (movie/{id} with its credits), asked as the series' ones are (empty api_key). */
    suspend fun getTMDBMovieInfoById(id: Int?): ApiResult<TMDBInfoModel> {
        // This is handled the same way as the series lookup: Loading is returned rather than
        // retried, and the value is passed through.
        return when (val response = execute {
            serviceFactory.create("http://api.themoviedb.org/3/")
                .getMovieInfo(id, "", "credits", AppPreferences.prefs?.getString("language", "en") ?: "en")
        }) {
            is ApiResult.Success -> ApiResult.Success(response.value)
            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
    }

    /**
     * This returns as soon as the call is queued. OkHttp runs the request on its own thread and
     * reports to CastResponseCallback, which wraps importTypeCallback. Only failures while
     * building or queuing the request reach the catches below.
     */
    fun fetchPlaylist(importTypeCallback: ImportTypeCallback) {
        try {
            // The URL is read from UserPreferences. An empty or malformed URL makes
            // Request.Builder.url throw IllegalArgumentException, which ends in onError.
            val request = Request.Builder()
                .url(UserPreferences.prefs?.getString("url","") ?: "")
                .header("User-Agent", getUserAgentFromPreferences())
                .build()
            val responseCallback = CastResponseCallback(importTypeCallback)
            // A new OkHttpClient is created on each call, so this download shares no connection
            // pool or settings with other clients.
            OkHttpClient().newCall(request).enqueue(responseCallback)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            // Both catches report an empty message, so the callback cannot tell memory failures
            // from other errors.
            importTypeCallback.onError("")
        } catch (e: Exception) {
            e.printStackTrace()
            importTypeCallback.onError("")
        }
    }
    /**
     * Falls back to the built-in agent string when the preference is unset or prefs is null.
     */
    private fun getUserAgentFromPreferences(): String {
        return AppPreferences.prefs?.getString("userAgent", "OrbitPlayer") ?: "OrbitPlayer"
    }


    /**
     * Asks for get_simple_data_table for one stream and keeps only the listings whose hasArchive
     * is 1. For example, listings flagged 1, 0 and 1 return two items, and a null epgListings
     * gives an empty list.
     */
    suspend fun catchUp(streamId: String, serverUrl: String): ApiResult<ArrayList<EpgListing>> {
        val result: ApiResult<ArrayList<EpgListing>> = when (val response = execute {
            val service = serviceFactory.create(serverUrl)
            service.getSimpleDataTable(
                UserPreferences.prefs?.getString("username", "") ?: "",
                UserPreferences.prefs?.getString("password", "") ?: "",
                streamId,
                "get_simple_data_table"
            )
        }) {
            is ApiResult.Success -> {
                val arrayList = ArrayList<EpgListing>()
                response.value.run {
                    epgListings?.let { listings ->
                        listings.filter { it.hasArchive == 1 }.forEach { item ->
                            arrayList.add(item)
                        }
                    }
                }
                ApiResult.Success(arrayList)
            }

            is ApiResult.Error -> ApiResult.Error(response.value)
            is ApiResult.Loading -> ApiResult.Loading(response.value)
        }
        // a Loading result carries a url to repeat the request against
        if (result is ApiResult.Loading) {
            // streamId comes first in this method's parameters, so the Loading value goes in the
            // second position as the new server URL.
            return catchUp(streamId, result.value)
        }
        return result
    }
}
