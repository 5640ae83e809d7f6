package app.repository

import com.velbevel.devplayer.models.CategoryModel

/**
 * Coroutine job that adds a category to parental control settings.
 */
internal class AddParentalControlCategoryJob(
    private val repository: AppRepositoryImp,
    private val category: CategoryModel,
    private val isParental: Boolean
) {

  suspend fun run() =
      repository.parentDatabase.insertEntry(category, isParental)
}
