package app.repository

import app.api.ApiResult
import retrofit2.Response

suspend fun executeCoroutine(repository: BaseRepository, apiCall: suspend () -> Response<*>): ApiResult<*> {
    return try {
        repository.handleResponse(@Suppress("UNCHECKED_CAST") (apiCall.invoke() as Response<Any>))
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        ApiResult.Error(repository.errorMapper.mapThrowable(e))
    }catch (e: Exception) {
        e.printStackTrace()
        ApiResult.Error(repository.errorMapper.mapThrowable(e))
    }
}
