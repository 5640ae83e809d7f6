package app.repository

/**
 * Coroutine job that retrieves the list of external players from the local database.
 */
internal class GetExternalPlayerListJob(
  private val repository: ExternalPlayerRepo
) {
  suspend fun run() =
      repository.externalPlayerDataBase.getExternalPlayers()
}
