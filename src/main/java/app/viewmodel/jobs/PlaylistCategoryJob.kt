/*
 * Loads all "playlist_category" categories on the IO dispatcher and keeps only those for which
 * oneCheckCount is true with the "playlist" type. It posts them to filteredCategoryLiveData.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import app.repository.getCategoryQuery
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class PlaylistCategoryJob(
    private val viewModel: StreamCatViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

    val arrlist = java.util.ArrayList<CategoryModel>()

    viewModel.repository as AppRepositoryImp

    withContext(viewModel.repository.dispatchers.io) {
        // A null query result becomes an empty list, so an empty list is posted.
        viewModel.repository.getCategoryQuery("playlist_category", "all") ?: arrayListOf()
    }.let { model ->

        model.forEach { categoryModel ->
            val oneCheckCount = viewModel.repository.oneCheckCount(categoryModel.categoryId, "playlist", "playlist")

            if (oneCheckCount) {
                arrlist.add(categoryModel)
            }
        }
    }
    viewModel.filteredCategoryLiveData.value = arrlist
}
}
