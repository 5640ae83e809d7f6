/*
 * Checks the catalogue store's per-user favourites, its pseudo categories, and how parental locks
 * filter categories, streams and recently watched rows. Setup points AppPreferences at the app's
 * preference file and signs in "user-a" before it creates the databases. Each test then writes
 * rows with addAllStreams, addCategories or a direct insert and reads them back. Signing in
 * another user id partway through a test changes which rows the same query returns.
 */
package app.database

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import app.AppTestRunner

/** The catalogue store's rules that browsing rests on: per-user rows, pseudo categories, parental locks. */
@RunWith(AppTestRunner::class)
class StreamDatabaseTest {

    private lateinit var parental: ParentalControlDatabase
    private lateinit var streams: StreamDatabase

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // AppPreferences is bound to this file before signIn runs, because signIn writes the user
        // id through it.
        val prefs = context.getSharedPreferences("xtreamplayerPreference_helper", Context.MODE_PRIVATE)
        AppPreferences.prefs = prefs
        AppPreferences.editor = prefs.edit()
        signIn("user-a")
        parental = ParentalControlDatabase(context)
        streams = StreamDatabase(context, parental)
    }

    private fun signIn(userId: String) = AppPreferences.putStringPref("userId", userId)

    private fun stream(id: String, name: String, categoryId: String?, type: String = "movie") = StreamDataModel().apply {
        streamId = id
        this.name = name
        this.categoryId = categoryId
        streamType = type
    }

    @Test
    fun favouritesBelongToTheSignedInUser() {
        streams.addAllStreams("favourite", arrayListOf(stream("11", "Heat", "5")), false)

        // "-3" is the favourites category, and the row is kept under the user who was signed in
        // when it was added.
        assertEquals(listOf("Heat"), streams.getStreams("-3", "movie", "movie").map { it.name })
        signIn("user-b")
        // The same query for another user returns nothing.
        assertEquals(0, streams.getStreams("-3", "movie", "movie").size)
    }

    @Test
    fun streamsWithoutCategoryAreUncategorisedAndRadioIsCopiedToItsOwnCategory() {
        streams.addAllStreams("live", arrayListOf(stream("1", "News", null, "live"), stream("2", "Jazz FM", "7", "radio")), false)

        // A stream with no category id is found under "-2".
        assertEquals(listOf("News"), streams.getStreams("-2", "live", "live").map { it.name })
        // The radio stream is found under "-6" even though it was imported into category 7.
        assertEquals(listOf("Jazz FM"), streams.getStreams("-6", "live", "live").map { it.name })
        // Three rows, not two: "-1" returns every live row, and the radio stream appears both as
        // imported and as its copy.
        assertEquals(3, streams.getStreams("-1", "live", "live").size)
    }

    @Test
    fun lockedCategoriesAreHiddenFromCategoryAndStreamLists() {
        streams.addCategories("movie", arrayListOf(
            CategoryModel().apply { categoryId = "5"; categoryName = "Drama"; categoryType = "movie" },
            CategoryModel().apply { categoryId = "6"; categoryName = "Adult"; categoryType = "movie" }), false)
        streams.addAllStreams("movie", arrayListOf(stream("1", "Heat", "5"), stream("2", "Locked one", "6")), false)
        // Locks category 6 for movies.
        parental.insertEntry(CategoryModel().apply { categoryId = "6"; categoryName = "Adult"; categoryType = "movie" }, false)

        // With true the locked category is left out; with false both categories come back.
        assertEquals(listOf("Drama"), streams.getCategories("movie", null, true).map { it.categoryName })
        assertEquals(2, streams.getCategories("movie", null, false).size)
        // The stream in the locked category is also left out of the all-streams category.
        assertEquals(listOf("Heat"), streams.getStreams("-1", "movie", "movie").map { it.name })
    }

    @Test
    fun recentlyWatchedSkipsLockedCategoriesOfTheUser() {
        val recent = RecentWatchDatabase(RuntimeEnvironment.getApplication(), parental)
        for (model in listOf(stream("1", "Heat", "5"), stream("2", "Locked one", "6"))) {
            // Rows go straight into the table, each tagged with "user-a" by toStreamValues, so
            // getRecentWatches alone does the filtering.
            recent.writableDatabase.insert("table_recent_watches", null, RecentWatchDatabase.toStreamValues(model, "user-a"))
        }
        parental.insertEntry(CategoryModel().apply { categoryId = "6"; categoryName = "Adult"; categoryType = "movie" }, false)

        assertEquals(listOf("Heat"), recent.getRecentWatches("movie").map { it.name })
        signIn("user-b")
        // user-b has no rows of its own.
        assertEquals(0, recent.getRecentWatches("movie").size)
    }
}
