/*
 * Wipes local app data by dropping the stream, user, external player and recent watch tables and
 * clearing category caches and API statuses. It returns the result of resetting the parental
 * control tables.
 */
package app.repository

import app.util.clearCategoryCaches
import app.util.resetApiStatuses

class ClearAppAllDataTask(private val repository: BackUpRepository) {

    suspend operator fun invoke(): Any? {
        repository.streamDatabase.dropAllTables()
        repository.multiUserDataBase.dropTable()
        repository.externalPlayerDatabase.dropTable()

        clearCategoryCaches()
        resetApiStatuses()

        repository.recentWatchDatabase.dropAllTables()
        return repository.parentalControlDatabase.resetTables()
    }
}
