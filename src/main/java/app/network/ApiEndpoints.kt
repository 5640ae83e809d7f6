/*
 * Declares the Retrofit service interface for every remote call the app makes: a player_api.php
 * panel, an update endpoint, a media-metadata API keyed by numeric ids, and a client record
 * fetched with a key. Retrofit builds the implementation from a Retrofit instance made by
 * ClientFactory.createClient, so the base URL passed there decides which server each method
 * reaches. Suspend methods return Response so a coroutine caller can check status and body
 * together, while the Call variants are enqueued with callbacks, as ResponseMapper does for short
 * EPG. Panel methods send username and password on every request, and the action value selects
 * which panel operation the server runs.
 */
package app.network

import com.velbevel.devplayer.firebase.models.User
import com.velbevel.devplayer.models.AppUpdateDataModel
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.SingleEPGModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.UserAuthModelClass
import com.velbevel.devplayer.tmdb.models.TMDBCastPersonResponse
import com.velbevel.devplayer.tmdb.models.TMDBInfoModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiEndpoints {
    /**
     * The leading slash makes Retrofit resolve the path against the host root, so any path in the
     * base URL is dropped; entries without the slash are appended to the base URL's path instead.
     */
    @GET("/player_api.php")
    suspend fun getShortEpg(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("stream_id") streamId: String?,
        @Query("action") action: String
    ): Response<SingleEPGModel?>

    /**
     * Callback-style twin of getShortEpg, enqueued by ResponseMapper.fetchShortEpg when isXtream
     * is false; its relative path keeps the base URL's path.
     */
    @GET("player_api.php")
    fun getShortEpgCall(
         @Query("username") username: String?,
         @Query("password") password: String?,
         @Query("stream_id") streamId: String?,
         @Query("action") action: String
    ): Call<SingleEPGModel?>?

    @POST("player_api.php")
    @FormUrlEncoded
    suspend fun postShortEpg(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("stream_id") streamId: String?,
        @Field("action") action: String
    ): Response<SingleEPGModel?>

    /**
     * limit is a non-null Int, so it is always sent, including zero.
     */
    @GET("/player_api.php")
    suspend fun getShortEpgWithLimit(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("stream_id") streamId: String?,
        @Query("limit") limit: Int,
        @Query("action") action: String
    ): Response<SingleEPGModel?>

    /**
     * Used by ResponseMapper.fetchShortEpg for the isXtream case, which always passes limit 0.
     */
    @GET("player_api.php")
    fun getShortEpgLimitedCall(
         @Query("username") username: String?,
         @Query("password") password: String?,
         @Query("stream_id") streamId: String?,
         @Query("limit") limit: Int,
         @Query("action") action: String
    ): Call<SingleEPGModel?>?

    @GET("player_api.php")
    suspend fun login(
        @Query("username") username: String?,
        @Query("password") password: String?
    ): Response<UserAuthModelClass?>

    /**
     * Returns the body as a raw JsonObject, leaving the caller to pick fields out of it.
     */
    @GET("player_api.php")
    suspend fun getVodInfo(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("vod_id") vodId: String?,
        @Query("action") action: String
    ): Response<JsonObject?>

    /**
     * Same shape as getVodInfo but keyed by series_id.
     */
    @GET("player_api.php")
    suspend fun getSeriesInfo(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("series_id") seriesId: String?,
        @Query("action") action: String
    ): Response<JsonObject?>

    /**
     * JsonElement accepts an object, array or primitive body without a fixed model.
     */
    @GET("player_api.php")
    suspend fun getPlayerInfo(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String
    ): Response<JsonElement?>

    @GET("player_api.php")
    suspend fun getStreams(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String?
    ): Response<ArrayList<StreamDataModel>?>

    /**
     * Gson maps each array element of the body into a CategoryModel.
     */
    @GET("player_api.php")
    suspend fun getCategories(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String?
    ): Response<ArrayList<CategoryModel>?>

    /**
     * Kept as JsonElement so callers decide how to read the series list.
     */
    @GET("player_api.php")
    suspend fun getSeries(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("action") action: String?
    ): Response<JsonElement?>

    /**
     * Same parameters and model as getShortEpg; only the action value the caller passes
     * distinguishes the request.
     */
    @GET("player_api.php")
    suspend fun getSimpleDataTable(
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("stream_id") streamId: String?,
        @Query("action") action: String
    ): Response<SingleEPGModel?>
    /**
     * Takes no parameters, so the update check depends only on the base URL of the client that
     * created this service.
     */
    @GET("RTX.php")
    suspend fun fetchAppUpdate(): Response<AppUpdateDataModel?>

    @GET("person/{id}")
    suspend fun getPersonInfo(
        @Path("id") personId: Int?,
        @Query("api_key") apiKey: String,
        @Query("append_to_response") append_credits: String,
        @Query("language") language: String,
    ): Response<TMDBCastPersonResponse?>

    /**
     * append_to_response lets one request return extra sections in the same TMDBInfoModel.
     */
    @GET("tv/{id}")
    suspend fun getTvInfo(
        @Path("id") tvId: Int?,
        @Query("api_key") apiKey: String,
        @Query("append_to_response") appendToResponse: String,
        @Query("language") language: String,
    ): Response<TMDBInfoModel?>

    /**
     * Shares TMDBInfoModel with getTvInfo; only the path segment differs.
     */
    @GET("movie/{id}")
    suspend fun getMovieInfo(
        @Path("id") movieId: Int?,
        @Query("api_key") apiKey: String,
        @Query("append_to_response") appendToResponse: String,
        @Query("language") language: String,
    ): Response<TMDBInfoModel?>

    /**
     * The path is fixed, so only the key query parameter varies between calls.
     */
    @GET("clients/YOUR_CLIENT_ID")
    fun getFirebaseUser(@Query("key") key: String?): Call<User?>?

}
