/*
 * Removes one category from parental control by running DeleteParentalControlCategory with its id
 * on the repository's io dispatcher. The result of execute is ignored, and no toast is shown.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import app.repository.DeleteParentalControlCategory
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class DeleteParentalCategoryAction(
    private val viewModel: StreamCatViewModel,
    private val categoryId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val repo = viewModel.repository as AppRepositoryImp
    withContext(repo.dispatchers.io) {
        DeleteParentalControlCategory(repo, categoryId).execute()
    }
}
}
