/*
 * Forwards the video id to the helper's checkWatchVideo and returns its result.
 */
package app.repo

class CheckWatchVideoTask(
    private val repo: AppRepo,
    private val videoId: String
) {
    fun run() = repo.dbHelper.checkWatchVideo(videoId)
}
