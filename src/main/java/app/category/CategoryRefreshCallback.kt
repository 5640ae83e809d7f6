/*
 * Handles a refresh request for a category fragment by either setting the cached category list for
 * its content type to null or pushing the fragment's current categories back into its adapter.
 */
package app.category

import android.annotation.SuppressLint
import app.database.QueryBuilder
import app.util.toCategoryType
import app.cache.LiveCategoryCache
import app.cache.MovieCategoryCache
import app.cache.SeriesCategoryCache
import app.interfaces.RefreshListener

class CategoryRefreshCallback(private val fragment: CategoryFragment) : RefreshListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onRefresh() {
        with(fragment) {
            // Only sort order "0" nulls a cache; any unrecognised content type falls through to
            // the movie cache.
            if (QueryBuilder.getSortOrder(toCategoryType(contentType)) == "0")
                when (contentType) {
                    "live" -> LiveCategoryCache.cache = null
                    "movie" -> MovieCategoryCache.cache =
                        null

                    "series" -> SeriesCategoryCache.cache = null
                    else -> MovieCategoryCache.cache = null
                }
            else {
                // With no adapter yet, both calls are skipped and nothing is redrawn.
                categoryAdapter?.setCategories(categories)
                categoryAdapter?.notifyDataSetChanged()
            }
        }
    }
}
