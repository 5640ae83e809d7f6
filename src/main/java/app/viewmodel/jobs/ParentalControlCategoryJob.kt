/*
 * Builds the category list for a parental-control screen. It loads flagged categories of the given
 * type on the IO dispatcher and appends an "UnCategories" entry with id "-2" when oneCheckCount is
 * true for that id. It then marks as selected each category that ParentalControlCategoryCoroutine
 * returns. The list is posted to categoryLiveData only if it is not empty.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.repository.AppRepositoryImp
import app.repository.ParentalControlCategoryCoroutine
import app.repository.getCategoryFlaggedQuery
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class ParentalControlCategoryJob(
    private val streamViewModel: StreamCatViewModel,
    private val type: String,
    private val subType: String,
    private val bool: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

    val arrlist = ArrayList<CategoryModel>()

    // Throws ClassCastException unless the repository is an AppRepositoryImp; after this line,
    // members such as dispatchers can be used.
    streamViewModel.repository as AppRepositoryImp

    withContext(streamViewModel.repository.dispatchers.io) {
        streamViewModel.repository.getCategoryFlaggedQuery(type, subType, bool)
    }.let { model ->

        model.forEach { categoryModel ->
            val beepCount = streamViewModel.repository.oneCheckCount(categoryModel.categoryId, type, type)
            arrlist.add(categoryModel)
        }
    }

    val beepCount = streamViewModel.repository.oneCheckCount("-2", type, type)
    if (beepCount) {
        val model = CategoryModel()
        model.categoryName = "UnCategories"
        model.categoryId = "-2"
        arrlist.add(model)
    }

    // With nothing to show, it returns early, so categoryLiveData keeps its previous value.
    if (arrlist.isEmpty())
        return

    withContext(streamViewModel.repository.dispatchers.io) {
        ParentalControlCategoryCoroutine(streamViewModel.repository, type, false)()
    }.let { model ->

        // Mark every category that is already under parental control
        if (!model.isNullOrEmpty()) {

            // The nested scan costs saved × listed comparisons; a duplicate match just sets
            // selected again.
            model.forEach { categoryModel ->

                arrlist.forEach {
                    if (categoryModel.categoryId == it.categoryId)
                        it.selected = true
                }
            }
        }
    }
    streamViewModel.categoryLiveData.value = arrlist
}
}
