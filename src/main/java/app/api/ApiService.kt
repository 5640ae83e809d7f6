package app.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the repositories run their database and network work on. */
class ApiService {
    val io: CoroutineDispatcher = Dispatchers.IO
    val ioContext: CoroutineDispatcher get() = io
    val dispatcher: CoroutineDispatcher get() = io
}
