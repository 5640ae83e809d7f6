package app.repository

import app.database.UserPreferences
import app.api.ApiService
import app.errors.ErrorMapper
import app.errors.ThrowableErrorMapper
import app.errorstate.ErrorState
import app.network.ApiResult
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Base repository for making API calls.
 *
 * - Executes API calls on IO dispatcher
 * - Handles response transformation
 * - Manages redirects
 * - Wraps responses in ApiResult
 */
open class ApiCaller(
    errorMapper: ThrowableErrorMapper,
    dispatcher: ApiService
) {
    val apiClient: ErrorMapper = errorMapper
    val dispatcher: ApiService = dispatcher

    /**
     * Executes API call and returns result wrapped in ApiResult.
     *
     * @param apiCall Suspend function that makes the API call
     * @return ApiResult with success or error
     */
    suspend fun <R : Any> callApi(apiCall: suspend () -> Response<R?>): ApiResult<R> {
        return withContext(dispatcher.ioContext) {
            try {
                val response = apiCall.invoke()

                handleResponse(response)
            } catch (e: Exception) {
                e.printStackTrace()
                ApiResult.Error(apiClient.mapThrowable(e))
            }
        }
    }

    suspend fun <R : Any> execute(apiCall: suspend () -> Response<R?>): ApiResult<R> = callApi(apiCall)

    /**
     * Handles API response and converts to ApiResult.
     */
    fun <R : Any> handleResponse(response: Response<R?>): ApiResult<R> {
       return if (!response.raw().isSuccessful) {
            val code = response.raw().code
            if (code in 301..302) {
                response.raw().header("Location")?.let {
                    val strLocation = Regex("/player_api.php").split(it).toTypedArray()
                    UserPreferences.editor?.putString("url", strLocation[0])
                    UserPreferences.editor?.apply()
                    return ApiResult.Loading(strLocation[0])
                }
            }
            ApiResult.Error(apiClient.mapThrowable(HttpException(response)))
        } else response.body()?.let { ApiResult.Success(it) }
            ?: ApiResult.Error(ErrorState.Unknown())
    }
}
