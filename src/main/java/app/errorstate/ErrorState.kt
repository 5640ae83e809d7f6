package app.errorstate

/** What went wrong in a server call, as ThrowableErrorMapper classifies it. */
sealed class ErrorState {
    object Unauthorized : ErrorState()
    object Forbidden : ErrorState()
    object NotFound : ErrorState()
    object Timeout : ErrorState()
    object ServerError : ErrorState()
    object ServiceUnavailable : ErrorState()
    object HttpError : ErrorState()
    object NoNetwork : ErrorState()
    object OutOfMemory : ErrorState()
    data class Unknown(val code: Int = -1) : ErrorState()
}
