/*
 * Drops the stream tables through the app repository's stream database.
 */
package app.repository

class DropAllTableTask(private val repository: AppRepositoryImp) {

    suspend operator fun invoke() {
        repository.streamDatabase.dropStreamTables()
    }
}
