/*
 * Loads the streams for one category and publishes the list to the view model's streamsLiveData.
 * The category id picks which repository query runs. When login logging is on, a lock check runs
 * first on the repository's IO dispatcher, and a locked category yields an empty list.
 */
package com.velbevel.devplayer.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.repository.AppRepositoryImp
import app.repository.CheckCategoryLockedJob

class StreamDataLoader(
    private val actualCategoryId: String,
    private val viewModel: StreamCatViewModel,
    private val userId: String,
    private val isLoginLogs: Boolean,
    private val sortOrder: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val streams = when {
            // Category "-4" uses a per-user query that takes no sort order.
            actualCategoryId == "-4" ->
                viewModel.repository.getStreamsForUser(userId)

            // "-3" lists the favourites
            actualCategoryId == "-3" ->
                viewModel.repository.getStreams(actualCategoryId, "favourite", userId)

            // Without login logging, categories are fetched with no lock check.
            !isLoginLogs ->
                viewModel.repository.getStreams(actualCategoryId, userId, sortOrder)

            else -> {
                // Throws ClassCastException if the repository is any other implementation.
                val repositoryImp = viewModel.repository as AppRepositoryImp
                // This suspends until the lock check's Boolean returns, so the fetch below never
                // overlaps it.
                val isLocked = withContext(repositoryImp.dispatchers.io) {
                    CheckCategoryLockedJob(repositoryImp, sortOrder, actualCategoryId).run()
                }
                if (isLocked) arrayListOf()
                else viewModel.repository.getStreams(actualCategoryId, userId, sortOrder)
            }
        }

        // Assigned once, after the when settles, so observers receive a single list per run.
        viewModel.streamsLiveData.value = streams
    }
}
