package app.repository

suspend fun checkWatchEpisode(
    repository: AppRepositoryImp,
    id: Int?
): Boolean {
    return repository
        .recentWatchDatabase
        .hasSeriesRecentWatch(id)
}
