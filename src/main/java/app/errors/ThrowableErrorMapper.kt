/*
 * Turns a Throwable into an ErrorState. Retrofit HTTP failures are split by status code, a failed
 * host lookup becomes NoNetwork, an OutOfMemoryError becomes OutOfMemory, and anything else
 * becomes Unknown.
 */
package app.errors

import app.errorstate.ErrorState
import retrofit2.HttpException
import java.net.UnknownHostException

class ThrowableErrorMapper : ErrorMapper {

    override fun mapThrowable(e: Throwable): ErrorState =
        when (e) {
            is HttpException -> {
                when (e.code()) {
                    401 -> ErrorState.Unauthorized
                    403 -> ErrorState.Forbidden
                    404 -> ErrorState.NotFound
                    408 -> ErrorState.Timeout
                    500 -> ErrorState.ServerError
                    // 501 passes an explicit 0 to Unknown, while non-HTTP throwables use Unknown's
                    // default; any unlisted code, such as 400 or 502, becomes HttpError.
                    501 -> ErrorState.Unknown(0)
                    503 -> ErrorState.ServiceUnavailable
                    else -> ErrorState.HttpError
                }
            }
            is UnknownHostException -> ErrorState.NoNetwork
            is OutOfMemoryError -> ErrorState.OutOfMemory
            else -> {
                ErrorState.Unknown()
            }
        }

}
