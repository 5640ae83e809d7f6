package app.repository

import kotlinx.coroutines.CoroutineScope

suspend fun checkRecentWatchItemExist(
    repository: AppRepositoryImp,
    stream_id: String,
    stream_type: String
): Boolean {
    return repository
        .recentWatchDatabase
        .hasRecentWatch(
            stream_id,
            stream_type
        )
}

// The same as a block for withContext, as the release coroutines call it
fun CheckRecentWatchItemExistTask(repository: AppRepositoryImp, stream_id: String?, stream_type: String?): suspend CoroutineScope.() -> Boolean = { checkRecentWatchItemExist(repository, stream_id.orEmpty(), stream_type.orEmpty()) }
