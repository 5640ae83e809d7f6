/*
 * Stores a list of categories of the given type on the IO dispatcher and passes clearExisting
 * through to AddCategoriesCoroutine. The job returns only after that call finishes, and it
 * publishes no result to the view model.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AddCategoriesCoroutine
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.ImportViewModel
import kotlinx.coroutines.withContext

class SaveCategoriesJob(
    private val viewModel: ImportViewModel,
    private val categoryList: ArrayList<CategoryModel>,
    private val type: String,
    private val clearExisting: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(viewModel.dataRepository.dispatchers.io) {
            AddCategoriesCoroutine(
                viewModel.dataRepository,
                type,
                categoryList,
                clearExisting
            )()
        }
    }
}
