package app.viewmodel.jobs

import app.repository.AppRepositoryImp
import repository.deleteParentalControlCategory
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

suspend fun deleteParentalCategoryAction(viewModel: StreamCatViewModel, categoryId: String) {
    val repo = viewModel.repository as AppRepositoryImp
    withContext(repo.dispatchers.io) {
        deleteParentalControlCategory(repo, categoryId)
    }
}
