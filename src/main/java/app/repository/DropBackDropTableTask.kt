/*
 * Drops the backdrop table in the app repository's stream database.
 */
package app.repository

class DropBackDropTableTask(private val repository: AppRepositoryImp) {

    suspend operator fun invoke() {
        repository.streamDatabase.dropBackDropTable()
    }
}
