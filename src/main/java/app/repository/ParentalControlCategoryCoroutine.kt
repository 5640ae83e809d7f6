package app.repository

class ParentalControlCategoryCoroutine(
    private val repository: AppRepositoryImp,
    private val userId: String,
    private val liveCat: Boolean,
) {
    suspend operator fun invoke(): Any? =
        repository.parentDatabase.getCategories(userId, liveCat)
}
