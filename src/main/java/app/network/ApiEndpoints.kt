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
import retrofit2.Call as b_2
import retrofit2.Response as a0_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface ApiEndpoints {
    @f_2("/player_api.php")
    suspend fun getShortEpg(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("stream_id") streamId: String?,
        @t_2("action") action: String
    ): a0_2<SingleEPGModel?>

    @f_2("player_api.php")
    fun getShortEpgCall(
         @t_2("username") username: String?,
         @t_2("password") password: String?,
         @t_2("stream_id") streamId: String?,
         @t_2("action") action: String
    ): b_2<SingleEPGModel?>?

    @o_2("player_api.php")
    @e_2
    suspend fun postShortEpg(
        @c_2("username") username: String?,
        @c_2("password") password: String?,
        @c_2("stream_id") streamId: String?,
        @c_2("action") action: String
    ): a0_2<SingleEPGModel?>

    @f_2("/player_api.php")
    suspend fun getShortEpgWithLimit(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("stream_id") streamId: String?,
        @t_2("limit") limit: Int,
        @t_2("action") action: String
    ): a0_2<SingleEPGModel?>

    @f_2("player_api.php")
    fun getShortEpgLimitedCall(
         @t_2("username") username: String?,
         @t_2("password") password: String?,
         @t_2("stream_id") streamId: String?,
         @t_2("limit") limit: Int,
         @t_2("action") action: String
    ): b_2<SingleEPGModel?>?

    @f_2("player_api.php")
    suspend fun login(
        @t_2("username") username: String?,
        @t_2("password") password: String?
    ): a0_2<UserAuthModelClass?>

    @f_2("player_api.php")
    suspend fun getVodInfo(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("vod_id") vodId: String?,
        @t_2("action") action: String
    ): a0_2<JsonObject?>

    @f_2("player_api.php")
    suspend fun getSeriesInfo(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("series_id") seriesId: String?,
        @t_2("action") action: String
    ): a0_2<JsonObject?>

    @f_2("player_api.php")
    suspend fun getPlayerInfo(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("action") action: String
    ): a0_2<JsonElement?>

    @f_2("player_api.php")
    suspend fun getStreams(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("action") action: String?
    ): a0_2<ArrayList<StreamDataModel>?>

    @f_2("player_api.php")
    suspend fun getCategories(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("action") action: String?
    ): a0_2<ArrayList<CategoryModel>?>

    @f_2("player_api.php")
    suspend fun getSeries(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("action") action: String?
    ): a0_2<JsonElement?>

    @f_2("player_api.php")
    suspend fun getSimpleDataTable(
        @t_2("username") username: String?,
        @t_2("password") password: String?,
        @t_2("stream_id") streamId: String?,
        @t_2("action") action: String
    ): a0_2<SingleEPGModel?>
    @f_2("RTX.php")
    suspend fun fetchAppUpdate(): a0_2<AppUpdateDataModel?>

    @f_2("person/{id}")
    suspend fun getPersonInfo(
        @s_2("id") personId: Int?,
        @t_2("api_key") apiKey: String,
        @t_2("append_to_response") append_credits: String,
        @t_2("language") language: String,
    ): a0_2<TMDBCastPersonResponse?>

    @f_2("tv/{id}")
    suspend fun getTvInfo(
        @s_2("id") tvId: Int?,
        @t_2("api_key") apiKey: String,
        @t_2("append_to_response") appendToResponse: String,
        @t_2("language") language: String,
    ): a0_2<TMDBInfoModel?>

    @f_2("movie/{id}")
    suspend fun getMovieInfo(
        @s_2("id") movieId: Int?,
        @t_2("api_key") apiKey: String,
        @t_2("append_to_response") appendToResponse: String,
        @t_2("language") language: String,
    ): a0_2<TMDBInfoModel?>

    @f_2("clients/YOUR_CLIENT_ID")
    fun getFirebaseUser(@t_2("key") key: String?): b_2<User?>?

}
