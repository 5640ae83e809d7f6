/*
 * Builds the live category list from the repository and posts it to the view model. An optional
 * all entry with id -2 goes at the end, and an optional favourites entry with id -3 goes at the
 * front.
 */
package app.viewmodel.jobs

import kotlinx.coroutines.CoroutineScope
import app.database.AppPreferences
import app.repository.AppRepositoryImp
import app.repository.getCategoryQuery
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class LiveCategoryJob(
    private val viewModel: StreamCatViewModel,
    private val allLabel: String,
    private val favouritesLabel: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A null query result becomes an empty mutable list, so the extra entries can still be
        // added.
        val list =
            withContext((viewModel.repository as AppRepositoryImp).dispatchers.io) {
                (viewModel.repository as AppRepositoryImp).getCategoryQuery("live", "live") ?: arrayListOf()
            }

        val isHideUnCategoryLiveEnable =
            AppPreferences.prefs?.getBoolean("hideUnCategoryLiveEnable", false)
                ?: false
        // The all entry is added only when the hide setting is off and oneCheckCount returns true
        // for -2.
        if (!isHideUnCategoryLiveEnable) {
            if ((viewModel.repository as AppRepositoryImp).oneCheckCount(
                    "-2",
                    "live", "live"
                )
            ) {
                val model = CategoryModel()
                model.categoryName = allLabel
                model.categoryId = "-2"
                list.add(model)
            }
        }

        val isHideFavoriteLiveEnable =
            AppPreferences.prefs?.getBoolean(
                "hideFavLive",
                false
            ) ?: false
        // With favourites hidden, the list is posted without the -3 entry.
        if (isHideFavoriteLiveEnable) {
            viewModel.postCategories(list)
            return
        }

        if ((viewModel.repository as AppRepositoryImp).oneCheckCount(
                "-3",
                "favourite",
                "live"
            )
        ) {
            val model = CategoryModel()
            model.categoryName = favouritesLabel
            model.categoryId = "-3"
            // Index 0 puts favourites first. With query [A, B] and both checks true, the result is
            // [Favourites, A, B, All].
            list.add(0, model)
        }

        viewModel.postCategories(list)
    }
}
