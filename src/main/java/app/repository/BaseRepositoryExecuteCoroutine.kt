/*
 * Runs a suspending Retrofit call and turns its response, or a thrown Exception or
 * OutOfMemoryError, into an ApiResult.
 */
package app.repository

import app.network.ApiResult
import retrofit2.Response

suspend fun executeCoroutine(repository: ApiCaller, apiCall: suspend () -> Response<*>): ApiResult<*> {
    return try {
        repository.handleResponse(@Suppress("UNCHECKED_CAST") (apiCall.invoke() as Response<Any?>))
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        ApiResult.Error(repository.apiClient.mapThrowable(e))
    }catch (e: Exception) {
        e.printStackTrace()
        ApiResult.Error(repository.apiClient.mapThrowable(e))
    }
}
