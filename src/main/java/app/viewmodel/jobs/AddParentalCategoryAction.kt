/*
 * Runs AddParentalControlCategoryJob for one category, with the given enabled flag, on the
 * repository's io dispatcher. It suspends until the job finishes and gives the user no feedback.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import app.repository.AddParentalControlCategoryJob
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class AddParentalCategoryAction(
    private val viewModel: StreamCatViewModel,
    private val category: CategoryModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // The cast throws if the view model's repository is not an AppRepositoryImp.
    val repo = viewModel.repository as AppRepositoryImp
    withContext(repo.dispatchers.io) {
        AddParentalControlCategoryJob(repo, category, enabled).run()
    }
}
}
