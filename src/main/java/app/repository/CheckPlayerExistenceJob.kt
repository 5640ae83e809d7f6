package app.repository

/**
 * Coroutine job that checks whether an external player entry already exists.
 */
internal class CheckPlayerExistenceJob(
  private val repository: ExternalPlayerRepo,
  private val packageName: String?
) {
  suspend fun run() =
      repository.externalPlayerDataBase.hasPackage(packageName)
}
