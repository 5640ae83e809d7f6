package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import repository.addParentalControlCategoryJob
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun addParentalCategoryAction(
    viewModel: StreamCatViewModel,
    category: CategoryModel,
    enabled: Boolean
) {
    val repo = viewModel.repository as AppRepositoryImp
    withContext(repo.dispatchers.io) {
        addParentalControlCategoryJob(repo, category, enabled)
    }
}
