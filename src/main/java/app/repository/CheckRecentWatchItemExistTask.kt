package app.repository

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
