package app.repository

/**
 * Coroutine job that adds an external player entry to the local database.
 */
internal class AddExternalPlayerJob(
    private val repository: ExternalPlayerRepo,
    private val playerName: String?,
    private val playerPath: String?
) {
  suspend fun run() {
    repository.externalPlayerDataBase.addPlayer(playerName, playerPath)
  }
}
