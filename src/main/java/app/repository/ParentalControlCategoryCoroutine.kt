/*
 * Reads one user's parental-control categories from the repository's parent database, passing
 * liveCat through as the query flag.
 */
package app.repository

import com.velbevel.devplayer.models.CategoryModel

class ParentalControlCategoryCoroutine(
    private val repository: AppRepositoryImp,
    private val userId: String,
    private val liveCat: Boolean,
) {
    suspend operator fun invoke(): ArrayList<CategoryModel> =
        repository.parentDatabase.getCategories(userId, liveCat)
}
