/*
 * Removes recent-watch entries for the given item id and the current user id (or "-1" without
 * one), returning deleteByType's Boolean as Any.
 */
package app.repository

import app.database.AppPreferences
import app.database.RecentWatchDatabase

class DeleteUserRecentWatchAction(private val appRepository: AppRepositoryImp, private val itemId: String) {
    operator fun invoke(): Any {
        val recentWatchDatabase: RecentWatchDatabase = appRepository.recentWatchDatabase
        val userID = AppPreferences.prefs?.getString("userId", "-1") ?: "-1"
        val deletedCount: Boolean = recentWatchDatabase.deleteByType(itemId, userID)
        return deletedCount
    }
}
