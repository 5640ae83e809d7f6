/*
 * Removes the recent-watch entry for one stream and user by delegating to
 * recentWatchDatabase.deleteRecentWatch.
 */
package app.repository

class DeleteMovieWatchTime(
    private val repository: AppRepositoryImp,
    private val streamId: String,
    private val userId: String,
) {
    suspend fun execute() = repository.recentWatchDatabase.deleteRecentWatch(streamId, userId)

}
