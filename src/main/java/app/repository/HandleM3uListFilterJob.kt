/*
 * Splits an M3U stream list by streamType into movie, series and live lists, collecting one
 * category per distinct name. Categories are written first on the repository's IO dispatcher, then
 * each non-empty list is stored through addAllStreamData under its type.
 */
package app.repository

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.withContext

/**
 * Filters an M3U stream list into movie/series/live categories
 * and persists them to the database.
 */
internal class HandleM3uListFilterJob(
    private val streams: ArrayList<StreamDataModel>,
    private val repository: AppRepositoryImp
) {
  suspend fun run(): Boolean {
    val model = this
    val movies = ArrayList<StreamDataModel>()
    val series = ArrayList<StreamDataModel>()
    val live = ArrayList<StreamDataModel>()

    val categoriesList = ArrayList<CategoryModel>()
    val categorySet = HashSet<String>()

    for (stream in model.streams) {
      // A null category name becomes the empty string, so all unnamed streams share one category.
      val categoryName = stream.categoryName ?: ""
      val streamType = stream.streamType

      // Only the first stream seen for a name sets that category's id and type; later streams with
      // the same name but another id or type add nothing.
      if (!categorySet.contains(categoryName)) {
        categorySet.add(categoryName)
        val category = CategoryModel()
        category.categoryName = categoryName
        category.categoryId = stream.categoryId
        category.categoryType = streamType
        categoriesList.add(category)
      }

      // Any other type, including null, is stored as live.
      when (streamType) {
        "movie" -> movies.add(stream)
        "series" -> series.add(stream)
        else -> live.add(stream)
      }
    }

    val category = AddCategoriesCoroutine(
        model.repository,
        "xtream code m3u",
        categoriesList,
        false
    )

    withContext(model.repository.dispatchers.io) {
      category()
    }

    if (movies.isNotEmpty()) {
      model.repository.addAllStreamData(
          movies,
          "movie",
          true
      )
    }

    if (series.isNotEmpty()) {
      model.repository.addAllStreamData(
          series,
          "series",
          true
      )
    }

    if (live.isNotEmpty()) {
      model.repository.addAllStreamData(
          live,
          "live",
          true
      )
    }

    return true
  }
}
