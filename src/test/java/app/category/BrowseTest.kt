/*
 * Robolectric UI tests of the dashboard's lists, search, sort, favourites, playlists, parental
 * lock and recent watch, run on a real StreamDatabase filled the way an import fills it. The stub
 * servers start once for the whole class, and before each test the sign-in preferences are
 * written, the static category caches are emptied and three movies are stored. Each test then
 * builds an activity, clicks its views and reads what the rows show. Lists load off the main
 * thread, so every click is followed by settle() before anything is asserted; leave that out and
 * the assertions read stale rows.
 */
package app.category

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.MenuItem
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppTestRunner
import app.cache.CategoryCache
import app.cache.LiveCategoryCache
import app.cache.MovieCategoryCache
import app.cache.SeriesCategoryCache
import app.database.AppPreferences
import app.database.ParentalControlDatabase
import app.database.RecentWatchDatabase
import app.database.StreamDatabase
import app.database.UserPreferences
import app.util.selectedLeftPageItem
import com.altvmobile.xtream.R
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.SeriesDetailActivity
import com.velbevel.devplayer.activities.StreamFragmentActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers
import java.nio.file.Paths
import java.time.Duration

/** Browsing the dashboard's lists and search, on a catalogue stored as the import stores it. */
@RunWith(AppTestRunner::class)
class BrowseTest {

    /**
     * Shared by every test in the class: started before the first test and closed after the last.
     */
    companion object {
        private var servers: StubServers? = null

        @BeforeClass @JvmStatic
        fun startServers() {
            // Serves the contents of the stubs/data directory for the whole test class.
            servers = StubServers.start(Paths.get("stubs/data"))
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            // The null check keeps the close step from failing when startServers did not get as
            // far as assigning the field.
            servers?.close()
        }
    }

    /**
     * The Application that Robolectric builds for the current test; the databases below are opened
     * on it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var parental: ParentalControlDatabase
    private lateinit var streams: StreamDatabase

    /**
     * Runs before each test, so each test starts from the same preferences, caches and catalogue.
     */
    @Before
    fun signInAndImport() {
        // commit() writes synchronously, so the values are stored before any activity is built and
        // reads them.
        UserPreferences.editor!!.putString("username", "demo").putString("password", "demo123")
            .putString("url", "http://starshare.org:8080/").commit()
        AppPreferences.putStringPref("userId", "1")
        AppPreferences.setLoginType("xtream code api")
        AppPreferences.setUserLogin(true)
        // These caches are static fields, so they are set to null here; otherwise a test could
        // show categories that an earlier test cached instead of the rows stored below.
        MovieCategoryCache.categories = null
        SeriesCategoryCache.categories = null
        LiveCategoryCache.categories = null
        CategoryCache.getInstance().setItems(null)
        // A top-level var, so it keeps its value across tests unless it is set back to 0 here.
        selectedLeftPageItem = 0
        parental = ParentalControlDatabase(app)
        streams = StreamDatabase(app, parental)
        // Heat and Alien are in Action (10) and Up is in Comedy (11); together these three rows
        // give every expected list below.
        streams.addCategories("movie", arrayListOf(category("10", "Action"), category("11", "Comedy")), false)
        // The added values set the default order, newest first: Alien (300), Up (200), Heat (100),
        // which is the order the search screen's full list shows.
        streams.addAllStreams("movie", arrayListOf(
            movie("1", "Heat", "10", num = 1, added = "100"),
            movie("2", "Alien", "10", num = 2, added = "300"),
            movie("3", "Up", "11", num = 3, added = "200")), false)
    }

    private fun category(id: String, name: String) = CategoryModel().apply { categoryId = id; categoryName = name }

    private fun movie(id: String, name: String, categoryId: String, num: Int, added: String) = StreamDataModel().apply {
        streamId = id; this.name = name; this.categoryId = categoryId; streamType = "movie"; this.num = num; this.added = added
    }

    /**
     * Each round runs the main looper 100 ms ahead and then sleeps 20 ms of real time so
     * background loads can post their results; the default 20 rounds cover 2 s of looper time.
     */
    private fun settle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Draws the screen for some frames: a DrawerLayout moves its drawer as it is drawn, which Robolectric does not do by itself. */
    private fun drawFrames(activity: Activity) = repeat(5) {
        // The bitmap matches the decor view's size, so the whole window is drawn each frame.
        val screen = activity.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        settle(3)
    }

    /**
     * Depth-first collection of the non-blank texts of visible views; a view that is not VISIBLE
     * hides its whole subtree, so texts inside a GONE container are never counted.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    /** The stream names the list shows, top to bottom. */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }

    /**
     * Builds a fresh dashboard, lets it load and switches to the movies tab; the cast fails if
     * that tab shows a different fragment.
     */
    private fun moviesTab(): StreamFragment {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        settle()
        dashboard.binding.bottomBar.moviesTab.performClick()
        settle()
        return dashboard.currentFragment as StreamFragment
    }

    @Test
    fun openingACategoryShowsItsStreams() {
        val movies = moviesTab()
        val categories = movies.binding.categoryRecyclerView!!
        // A category row can show more than its name (such as a count), so only the name is taken
        // from each row.
        assertEquals(listOf("All", "Action", "Comedy"), (0 until categories.childCount).map { texts(categories.getChildAt(it)) }
            .map { row -> row.first { it in listOf("All", "Action", "Comedy") } })
        // Only the two Action movies are listed at first, Alien before Heat by their added values.
        assertEquals(listOf("Alien", "Heat"), titles(movies.binding.streamRecyclerView))

        row(categories, "Comedy").performClick()
        settle()

        assertEquals("Comedy", movies.binding.includeAppBar.categoryText.text.toString())
        assertEquals(listOf("Up"), titles(movies.binding.streamRecyclerView))
    }

    /** The search screen the dashboard's search icon opens on the movies tab. */
    private fun searchScreen(): StreamFragment {
        // On the movies tab the search icon starts a separate activity instead of filtering in
        // place.
        val dashboard = moviesTab().requireActivity() as DashboardActivity
        dashboard.binding.appBar.ivSearch.performClick()
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(StreamFragmentActivity::class.java.name, intent.component?.className)

        // Robolectric only records the started intent, so the test builds that activity itself
        // from the captured intent.
        val screen = Robolectric.buildActivity(StreamFragmentActivity::class.java, intent).setup().get()
        settle()
        return screen.supportFragmentManager.findFragmentById(R.id.container) as StreamFragment
    }

    @Test
    fun searchFromTheDashboardFindsStreamsByName() {
        val search = searchScreen()
        assertEquals(View.VISIBLE, search.binding.includeAppBar.searchAppBar.visibility)
        // With no query the search screen lists all three movies in added order.
        assertEquals(listOf("Alien", "Up", "Heat"), titles(search.binding.streamRecyclerView))

        search.binding.includeAppBar.searchText.setText("he")
        // The search button runs the search at once, without waiting for the typing pause; "he"
        // finds "Heat", which shows names match in any case.
        search.binding.includeAppBar.finalSearchIcon.performClick()
        settle()

        assertEquals(listOf("Heat"), titles(search.binding.streamRecyclerView))
    }

    /** Search rules: typing searches once typing pauses (2 s), names match in any case, a number finds its channel, a cleared field shows all again. */
    @Test
    fun typingSearchesAfterAPauseByNameOrNumberAndClearingShowsAll() {
        val search = searchScreen()
        val field = search.binding.includeAppBar.searchText
        field.setText("ALI")
        // 10 rounds is 1 s, less than the 2 s pause, so the list is still unfiltered; the 15
        // further rounds bring the total to 2.5 s, after which only Alien matches.
        settle(10)
        assertEquals(listOf("Alien", "Up", "Heat"), titles(search.binding.streamRecyclerView))
        settle(15)
        assertEquals(listOf("Alien"), titles(search.binding.streamRecyclerView))

        // No name contains "3", so Up is found only through its num of 3.
        field.setText("3")
        settle(25)
        assertEquals(listOf("Up"), titles(search.binding.streamRecyclerView))

        field.setText("")
        settle()
        assertEquals(listOf("Alien", "Up", "Heat"), titles(search.binding.streamRecyclerView))
    }

    @Test
    fun searchOnACategoryPageShowsItsSearchBarAndFiltersItsCategories() {
        // Content view 3 makes the movies tab a CategoryFragment, whose search icon opens the
        // page's own search bar and starts no activity.
        AppPreferences.prefs!!.edit().putInt("movieDashboardContentView", 3).commit()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        settle()
        dashboard.binding.bottomBar.moviesTab.performClick()
        settle()
        val page = (dashboard.currentFragment as CategoryFragment).binding
        dashboard.binding.appBar.ivSearch.performClick()
        assertEquals(View.VISIBLE, page.searchAppbar.visibility)
        assertNull(shadowOf(dashboard).nextStartedActivity)

        page.searchText.setText("com")
        settle(25)
        // "com" leaves only the Comedy row, which also shows its stream count of 1.
        assertEquals(listOf(listOf("Comedy", "1")), (0 until page.recyclerView.childCount).map { texts(page.recyclerView.getChildAt(it)) })
    }

    @Test
    fun aSortOrderChosenInTheSortDialogReordersTheList() {
        val movies = moviesTab()
        assertEquals(listOf("Alien", "Heat"), titles(movies.binding.streamRecyclerView))

        movies.binding.includeAppBar.sortIcon.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Checking the radio button alone does not sort; the positive button applies the choice.
        dialog.findViewById<RadioButton>(R.id.rbZtoA).isChecked = true
        dialog.findViewById<View>(R.id.buttonPositive).performClick()
        settle()

        // The Z to A choice is stored as the string "3" under VODSort and reverses the names to
        // Heat, Alien.
        assertEquals("3", AppPreferences.prefs!!.getString("VODSort", null))
        assertEquals(listOf("Heat", "Alien"), titles(movies.binding.streamRecyclerView))
    }

    /** Picks [title] in the options menu that a long press opened. */
    private fun chooseMenuItem(title: String) {
        // The long-press options appear in a popup window, so its ListView is searched for inside
        // the popup's content view.
        val popup = shadowOf(app).latestPopupWindow
        fun listIn(view: View): ListView? = view as? ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
        val list = listIn(popup.contentView)!!
        // The item is found by its title, so the test does not depend on where it sits in the
        // menu.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        settle()
    }

    @Test
    fun aFavouriteAddedAppearsUnderFavouritesAndIsRemoved() {
        val dashboard = moviesTab().requireActivity() as DashboardActivity
        // The same row view is checked after the menu action to see its heart icon appear.
        val heat = row((dashboard.currentFragment as StreamFragment).binding.streamRecyclerView, "Heat")
        heat.performLongClick()
        chooseMenuItem("Add to favourites")
        assertEquals(View.VISIBLE, heat.findViewById<View>(R.id.iv_heart).visibility)

        // Going home and back rebuilds the movies tab, so its categories, including Favorites, are
        // read again.
        dashboard.binding.bottomBar.homeTab.performClick()
        settle()
        dashboard.binding.bottomBar.moviesTab.performClick()
        settle()
        val movies = dashboard.currentFragment as StreamFragment
        row(movies.binding.categoryRecyclerView!!, "Favorites").performClick()
        settle()
        assertEquals(listOf("Heat"), titles(movies.binding.streamRecyclerView))

        row(movies.binding.streamRecyclerView, "Heat").performLongClick()
        chooseMenuItem("Remove from favourites")

        assertEquals(emptyList<String>(), titles(movies.binding.streamRecyclerView))
        // Checks the database as well as the screen, matching on a movie model built with the same
        // id.
        assertFalse(streams.isFavourite(movie("1", "Heat", "10", num = 1, added = "100")))
    }

    @Test
    fun aPlaylistIsMadeRenamedAndDeleted() {
        val dashboard = moviesTab().requireActivity() as DashboardActivity
        row((dashboard.currentFragment as StreamFragment).binding.streamRecyclerView, "Heat").performLongClick()
        chooseMenuItem("Add to playlist")
        // The first dialog offers to make a new playlist; that opens a second dialog where the
        // name is typed and created.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNewPlaylist).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_create_playlist).setText("Weekend")
            findViewById<View>(R.id.btn_create).performClick()
        }

        dashboard.binding.bottomBar.playlistTab.performClick()
        settle()
        val playlists = (dashboard.currentFragment as CategoryRowsFragment).binding.recyclerView
        // The playlist row shows its name and the stream that was added, in that order.
        assertEquals(listOf("Weekend", "Heat"), texts(row(playlists, "Weekend")).filter { it in listOf("Weekend", "Heat") })

        row(playlists, "Weekend").findViewById<View>(R.id.ivRename).performClick()
        settle()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_rename_playlist).setText("Friday")
            findViewById<View>(R.id.buttonPositive).performClick()
        }
        settle()
        // The rename is saved and the list is then read again off the main thread, so this waits
        // up to 200 more rounds for the new name to appear.
        repeat(200) { if ("Friday" !in texts(playlists)) settle(1) } // the list is read again in the background
        assertEquals(listOf("Friday"), streams.getCategories("playlist", "movie", false).map { it.categoryName })
        assertTrue("Friday" in texts(playlists))

        row(playlists, "Friday").findViewById<View>(R.id.ivDelete).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonPositive).performClick()
        settle()
        // Waits the same way for the deleted playlist to disappear from the list.
        repeat(200) { if ("Friday" in texts(playlists)) settle(1) }
        assertEquals(0, streams.getCategories("playlist", "movie", false).size)
        assertFalse("Friday" in texts(playlists))
    }

    @Test
    fun aLockedCategoryRefusesAWrongParentalPasswordAndOpensWithTheRightOne() {
        // The entry flagged true holds the parental password in extraInfo; the entry flagged false
        // locks series category 21.
        parental.insertEntry(CategoryModel().apply { extraInfo = "1234" }, true)
        parental.insertEntry(CategoryModel().apply { categoryId = "21"; categoryName = "Late night"; categoryType = "series" }, false)
        val locked = StreamDataModel().apply { seriesId = "8"; name = "Night shift"; categoryId = "21"; streamType = "series"; cover = "x.png" }
        streams.addCategories("series", arrayListOf(category("21", "Late night")), false)
        streams.addAllStreams("series", arrayListOf(locked), false)
        // The locked series is also stored under "backdrop", so it shows up on the dashboard's
        // first page.
        streams.addAllStreams("backdrop", arrayListOf(locked), false)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        settle()
        val backdrops = (dashboard.currentFragment as StreamCatFragment).binding.r

        (0 until backdrops.childCount).map { backdrops.getChildAt(it) }.first { "Night shift" in texts(it) }.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val password = dialog.findViewById<EditText>(R.id.etPwd)
        // A wrong password keeps the dialog open, sets the invalid-password error on the field and
        // starts no activity.
        password.setText("0000")
        dialog.findViewById<View>(R.id.buttonPositive).performClick()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.invalid_password), password.error?.toString())
        assertNull(shadowOf(dashboard).nextStartedActivity)

        password.setText("1234")
        dialog.findViewById<View>(R.id.buttonPositive).performClick()
        assertFalse(dialog.isShowing)
        // The right password closes the dialog and opens the series details, with the series
        // passed as the "model" extra.
        val details = shadowOf(dashboard).nextStartedActivity
        assertEquals(SeriesDetailActivity::class.java.name, details.component?.className)
        assertEquals("Night shift", details.getParcelableExtra<StreamDataModel>("model")?.name)
    }

    @Test
    fun theDashboardTabsShowTheirListsInTheChosenViewAndTheMenu() {
        // Content view 3 gives movies a CategoryFragment and 1 gives series a
        // CategoryRowsFragment, as the casts below expect.
        AppPreferences.prefs!!.edit().putInt("movieDashboardContentView", 3).putInt("seriesDashboardContentView", 1).commit()
        streams.addCategories("series", arrayListOf(category("20", "Drama")), false)
        streams.addAllStreams("series", arrayListOf(StreamDataModel().apply { seriesId = "7"; name = "Lost"; categoryId = "20"; streamType = "series" }), false)
        streams.addCategories("live", arrayListOf(category("1", "News")), false)
        streams.addAllStreams("live", arrayListOf(StreamDataModel().apply { streamId = "101"; name = "Stub News 24"; categoryId = "1"; streamType = "live"; num = 1 }), false)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        settle()
        val tabs = dashboard.binding.bottomBar
        assertTrue(dashboard.currentFragment is StreamCatFragment)
        assertTrue("Lost" in texts(dashboard.binding.root))
        // By default the live tab is shown and the playlist tab is hidden; hiding live TV swaps
        // them (checked at the end).
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(tabs.liveTab.visibility, tabs.playlistTab.visibility))

        tabs.moviesTab.performClick()
        settle()
        val categories = (dashboard.currentFragment as CategoryFragment).binding.recyclerView
        // All counts the three movies, Action has two and Comedy one.
        assertEquals(listOf(listOf("All", "3"), listOf("Action", "2"), listOf("Comedy", "1")),
            (0 until categories.childCount).map { texts(categories.getChildAt(it)) })

        tabs.seriesTab.performClick()
        settle()
        assertTrue(listOf("Drama", "Lost").all { it in texts((dashboard.currentFragment as CategoryRowsFragment).binding.recyclerView) })

        tabs.liveTab.performClick()
        settle()
        val live = dashboard.currentFragment as StreamFragment
        assertTrue("Stub News 24" in texts(live.binding.streamRecyclerView))
        live.binding.includeAppBar.drawerMenuIcon!!.performClick()
        // Without these drawn frames the drawer would not move, and isDrawerOpen would not report
        // it open.
        drawFrames(dashboard)
        assertTrue(dashboard.binding.drawerLayout!!.isDrawerOpen(GravityCompat.START))
        assertTrue("Sport guide" in texts(dashboard.binding.drawerContainer!!))
        // Back first closes the open drawer, and the dashboard stays on the live tab.
        dashboard.onBackPressed()
        drawFrames(dashboard)
        assertFalse(dashboard.binding.drawerLayout!!.isDrawerOpen(GravityCompat.START))

        tabs.menuTab.performClick()
        settle()
        assertTrue(listOf("demo", "Sport guide", "Catch up").all { it in texts((dashboard.currentFragment as DashboardMenuFragment).binding.root) })

        // Back from the menu tab returns to the dashboard's first page.
        dashboard.onBackPressed()
        settle()
        assertTrue(dashboard.currentFragment is StreamCatFragment)
        AppPreferences.putBooleanPref("hideLiveTv", true)
        dashboard.updateLiveTvVisibility()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(tabs.liveTab.visibility, tabs.playlistTab.visibility))
    }

    @Test
    fun aWatchedMovieIsListedUnderRecentWatch() {
        // The row is written straight into the recent-watch table for user "1", the same userId
        // the setup stores.
        RecentWatchDatabase(app, parental).writableDatabase.insert("table_recent_watches", null,
            RecentWatchDatabase.toStreamValues(movie("1", "Heat", "10", num = 1, added = "100"), "1"))
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        settle()
        assertTrue("Heat" in texts((dashboard.currentFragment as StreamCatFragment).binding.o))

        dashboard.binding.bottomBar.moviesTab.performClick()
        settle()
        val movies = dashboard.currentFragment as StreamFragment
        // The Recent watch category lists the movie that was inserted above.
        row(movies.binding.categoryRecyclerView!!, "Recent watch").performClick()
        settle()
        assertEquals(listOf("Heat"), titles(movies.binding.streamRecyclerView))
    }
}
