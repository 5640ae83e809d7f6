/*
 * Checks that every list keeps its own sort code, and that the category adapters and episode
 * comparators order items as those codes and comparators promise. Codes are written with
 * saveSortOrder and read back through QueryBuilder.getSortOrder. The category adapters sort by the
 * code stored for "movie_category", so each code is saved before its adapter is built or filled.
 */
package app.database

import app.AppTestRunner
import app.ui2.CategoryAdapter
import app.ui2.CategoryListAdapter
import app.ui2.EpisodeAddedComparator
import app.ui2.EpisodeNumberAscComparator
import app.ui2.EpisodeNumberDescComparator
import app.util.saveSortOrder
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.EpisodeSeasonModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The sort rules the lists rest on: each list's sort code (saveSortOrder / QueryBuilder.getSortOrder) and the name and episode comparators. */
@RunWith(AppTestRunner::class)
class SortOrderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachListKeepsItsOwnSortCode() {
        // Before anything is saved, movie and series default to "1" and live defaults to "0".
        assertEquals(listOf("1", "1", "0"), listOf("movie", "series", "live").map { QueryBuilder.getSortOrder(it) })
        val lists = listOf("movie", "series", "live", "type_EPISODE", "favourite", "playlist",
            "movie_category", "series_category", "live_category", "playlist_category")
        // Each list gets its own index as its code, so two lists sharing one stored key would read
        // back the same code and fail the next assert.
        lists.forEachIndexed { code, list -> saveSortOrder(list, "$code") }

        assertEquals(lists.indices.map { "$it" }, lists.map { QueryBuilder.getSortOrder(it) })
        // A list whose code was never saved falls back to "2".
        assertEquals("2", QueryBuilder.getSortOrder("tv_archive"))
    }

    @Test
    fun categoryListsSortByNameIgnoringCase() {
        // Built anew for each adapter, so each adapter starts from the unsorted order comedy,
        // Action, Drama.
        fun categories() = arrayListOf("comedy", "Action", "Drama").map { CategoryModel().apply { categoryName = it } }.toCollection(ArrayList())
        val listener = object : CategoryListAdapter.CategoryClickListener { override fun onItemClick(model: CategoryModel) {} }
        fun sideList(code: String): List<String?> {
            saveSortOrder("movie_category", code)
            return CategoryListAdapter(categories(), app, "movie", null, listener, true).items.map { it.categoryName }
        }

        // Code 2 is A to Z ignoring case, which puts "comedy" between "Action" and "Drama"; a
        // case-sensitive order would put it last.
        assertEquals(listOf("Action", "comedy", "Drama"), sideList("2"))
        // Code 3 is the reverse order, and code 0 keeps the order the items were given in.
        assertEquals(listOf("Drama", "comedy", "Action"), sideList("3"))
        assertEquals(listOf("comedy", "Action", "Drama"), sideList("0"))
        val page = CategoryAdapter("movie", object : CategoryAdapter.OnCategoryClickListener { override fun onCategoryClick(model: CategoryModel) {} })
        saveSortOrder("movie_category", "2")
        // The code was saved just before, so the page sorts on it when it gets its categories.
        page.setCategories(categories())
        assertEquals(listOf("Action", "comedy", "Drama"), page.items.map { it.categoryName })
    }

    @Test
    fun episodesSortByAddedDateOrEpisodeNumber() {
        val episodes = listOf("2" to "100", "10" to "300", "1" to "200", "special" to null)
            .map { (number, added) -> EpisodeSeasonModel().apply { episodeNumber = number; this.added = added } }

        // Newest added first (300, 200, 100); the episode with no added value goes last.
        assertEquals(listOf("10", "1", "2", "special"), episodes.sortedWith(EpisodeAddedComparator).map { it.episodeNumber })
        // Episode numbers compare as numbers (1, 2, 10), not as text, where "10" would come before
        // "2"; the non-numeric "special" goes first when ascending and last when descending.
        assertEquals(listOf("special", "1", "2", "10"), episodes.sortedWith(EpisodeNumberAscComparator).map { it.episodeNumber })
        assertEquals(listOf("10", "2", "1", "special"), episodes.sortedWith(EpisodeNumberDescComparator).map { it.episodeNumber })
    }
}
