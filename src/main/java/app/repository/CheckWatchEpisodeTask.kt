package app.repository

import kotlinx.coroutines.CoroutineScope

suspend fun checkWatchEpisode(
    repository: AppRepositoryImp,
    id: Int?
): Boolean {
    return repository
        .recentWatchDatabase
        .hasSeriesRecentWatch(id)
}

// The same as a block for withContext, as the release coroutines call it
fun CheckWatchEpisodeTask(repository: AppRepositoryImp, id: Int?): suspend CoroutineScope.() -> Boolean = { checkWatchEpisode(repository, id) }
