package app.errors

import app.errorstate.ErrorState

/** Turns an exception thrown by a server call into an [ErrorState]. */
interface ErrorMapper {
    fun mapThrowable(e: Throwable): ErrorState
}
