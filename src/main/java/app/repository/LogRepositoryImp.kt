/*
 * Handles account login and refresh against a server whose URL is held in the model's p3, sending
 * p1 and p2 as credentials through callApi. A Success updates the shared AppPreferences and
 * UserPreferences singletons, an Error is passed through, and a Loading result carries a
 * replacement URL that is written into p3 before the same call is retried. A successful first-time
 * login also resets local stream tables and caches. The class also fetches app-update data and
 * delegates registration and user lookups to helpers that receive this repository.
 */
package app.repository

import android.util.Base64
import app.api.ApiService
import app.network.ApiResult
import app.network.ServiceFactory
import app.database.AppPreferences
import app.database.MultiUserDatabase
import app.database.RecentWatchDatabase
import app.database.StreamDatabase
import app.database.UserPreferences
import app.epg.M3uParser
import app.errorstate.ErrorState
import app.errors.ThrowableErrorMapper
import app.util.AppUtils
import app.util.clearCategoryCaches
import app.util.resetApiStatuses
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.AppUpdateDataModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.UserAuthModelClass
import java.nio.charset.StandardCharsets

class LogRepositoryImp(
    val api: ServiceFactory,
    val multiUserDb: MultiUserDatabase,
    val streamDatabase: StreamDatabase,
    val recentDatabase: RecentWatchDatabase,
    val localStore: M3uParser,
    errorMapper: ThrowableErrorMapper,
    val cacheStore: ApiService
) : ApiCaller(errorMapper, cacheStore), LogRepositoryApi, MultiUserRepository {

    /**
     * The endpoint comes from decoding an embedded Base64 string as UTF-8. If decoding throws, the
     * empty string is normalized and used instead.
     */
    override suspend fun jsonPN(): ApiResult<AppUpdateDataModel> {
        val jsonEndpoint: String = try {
            val data64 = "aHR0cDovL3h0cmVtZWFwcHMuY2gvYWx0dnh0cmVhbS9hcGkv"
            String(Base64.decode(data64, Base64.DEFAULT), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return callApi {
            api.createApi(AppUtils.normalizeUrl(jsonEndpoint)).fetchAppUpdate()
        }
    }

    override suspend fun log(
        userDetail: MultiUserDBModel,
        isMultiUserLogin: Boolean
    ): ApiResult<UserAuthModelClass> {
        // callApi yields Success, Error or Loading. Only Success is inspected here.
        val apiResult = callApi {
            api.createApi(userDetail.p3).login(userDetail.p1, userDetail.p2)
        }

        return when (apiResult) {
            is ApiResult.Success -> {
                val authResponse = apiResult.value
                // Xtream Success.
                if (!isMultiUserLogin) {
                    val userInfo = authResponse.userInfo
                    val serverInfo = authResponse.serverInfo
                    if (serverInfo != null && userInfo != null) {
                        // Local state changes only when auth is 1 and the status equals "Active",
                        // ignoring case. Other accounts still come back as Success, so callers
                        // must check userInfo themselves.
                        if (userInfo.auth == 1 &&
                                userInfo.status.equals("Active", ignoreCase = true) &&
                                !isMultiUserLogin
                            ) {
                                // A different username from the saved one (empty when none is
                                // saved) drops the stream tables and clears user preferences, so
                                // streams cached for another account are not reused.
                                if (!userInfo.username.equals(
                                        UserPreferences.prefs?.getString("username", "") ?: "",
                                        ignoreCase = true
                                    )
                                ) {
                                    streamDatabase.dropStreamTables()
                                    UserPreferences.editor?.clear()
                                    UserPreferences.editor?.apply()
                                }
                                // Stores this account's id under "userId", which the playlist and
                                // recent-watch actions read. If addUser does not produce a row,
                                // the previous userId is left in place.
                                if (multiUserDb.userExists(userDetail)) {
                                    val userId = multiUserDb.getUserId(userDetail)
                                    AppPreferences.editor?.let { editor ->
                                        editor.putString("userId", userId)
                                        editor.apply()
                                    }
                                } else {
                                    multiUserDb.addUser(userDetail)
                                    if (multiUserDb.userExists(userDetail)) {
                                        val userId = multiUserDb.getUserId(userDetail)
                                        AppPreferences.editor?.let { editor ->
                                            editor.putString("userId", userId)
                                            editor.apply()
                                        }
                                    }
                                }
                                // Clears category caches, API statuses and the EPG URL, then marks
                                // the login type as "xtream code api".
                                clearCategoryCaches()
                                resetApiStatuses()
                                AppPreferences.editor?.let { editor ->
                                    editor.putString("epg_url", "")
                                    editor.apply()
                                }
                                AppPreferences.editor?.let { editor ->
                                    editor.putString("login_type", "xtream code api")
                                    editor.apply()
                                }
                                // Saves the profile's display name with the user info and the p3
                                // URL, possibly replaced by a retry, with the server info.
                                UserPreferences.saveUserInfo(userInfo, userDetail.name)
                                UserPreferences.saveServerInfo(serverInfo, userDetail.p3)
                        }
                    }
                }
                ApiResult.Success(authResponse)
            }
            is ApiResult.Error -> {
                ApiResult.Error(apiResult.value)
            }
            is ApiResult.Loading -> ApiResult.Loading(apiResult.value)
        }.also {
            // Retry with the server URL carried by the Loading result.
            if (it is ApiResult.Loading) {
                // This changes the caller's model, so the replacement URL stays in p3 after the
                // call returns. Retries have no limit while the server keeps answering Loading.
                userDetail.p3 = it.value
                return log(userDetail, isMultiUserLogin)
            }
        }

    }

    /**
     * Repeats the login call but only refreshes the saved user and server info, and only when auth
     * is 1, whatever the status. It drops no tables and resets no caches or preferences.
     */
    override suspend fun refreshAccountInfo(userDetail: MultiUserDBModel): ApiResult<UserAuthModelClass> {
        val apiResult = callApi {
            api.createApi(userDetail.p3).login(userDetail.p1, userDetail.p2)
        }

        return when (apiResult) {
            is ApiResult.Success -> {
                val authResponse = apiResult.value
                val userInfo = authResponse.userInfo
                val serverInfo = authResponse.serverInfo
                if (serverInfo != null && userInfo != null) {
                    if (userInfo.auth == 1) {
                        UserPreferences.saveUserInfo(userInfo, userDetail.name)
                        UserPreferences.saveServerInfo(serverInfo, userDetail.p3)
                    }
                }
                ApiResult.Success(authResponse)
            }
            is ApiResult.Error -> {
                ApiResult.Error(apiResult.value)
            }
            is ApiResult.Loading -> ApiResult.Loading(apiResult.value)
        }.also {
            // Retry with the server URL carried by the Loading result.
            if (it is ApiResult.Loading) {
                userDetail.p3 = it.value
                return refreshAccountInfo(userDetail)
            }
        }
    }

    /**
     * These three delegate to helpers that take this repository as their data source.
     */
    suspend fun checkRegistration(model: MultiUserDBModel) = checkRegistration(this, model)

    suspend fun getUser(userId: String) = GetUser(this, userId).execute()

    suspend fun addMultiUsers(model: MultiUserDBModel) = addMultiUsers(this, model)

    /**
     * Maps Forbidden to access denied and Timeout to the timeout message. Every other error state
     * falls back to the generic server error string.
     */
    fun errorMessageRes(error: ErrorState): Int {
        return when (error) {
            is ErrorState.Forbidden -> R.string.access_denied
            is ErrorState.Timeout -> R.string.request_time_out_error
            else -> R.string.error_server_internal
        }
    }
}
