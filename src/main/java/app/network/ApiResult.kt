package app.network

import app.errorstate.ErrorState

/**
 * Outcome of a server call made by the repositories: the parsed body, the mapped error, or
 * [Loading] carrying the new base url when the panel answered with a redirect (the call is then
 * repeated against it).
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
    }

    data class Error(val value: ErrorState) : ApiResult<Nothing>() {
        val error: ErrorState get() = value
    }

    data class Loading(val value: String) : ApiResult<Nothing>()
}
