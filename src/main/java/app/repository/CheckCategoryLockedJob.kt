package app.repository

/**
 * Coroutine job that checks whether a category is parentally locked.
 */
internal class CheckCategoryLockedJob(
    private val repository: AppRepositoryImp,
    private val categoryId: String?,
    private val contentType: String?
) {

  suspend fun run(): Boolean =
      repository.parentDatabase.hasCategory(categoryId, contentType)
}
