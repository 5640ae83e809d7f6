/*
 * Runs the three import screens against local HTTP servers that serve the files under stubs/data,
 * then reads the results back from StreamDatabase, EpgDatabase and the preferences. Each test
 * first writes the login preferences a sign-in would leave, through signIn for an Xtream login or
 * signInWithPlaylist for an M3U one. It then starts ImportActivity through startImport, or starts
 * ImportM3uActivity or ImportEPGActivity directly. waitFor keeps the main looper and the downloads
 * running until the screen starts its next activity, which marks the end of the import. The
 * failing cases check that nothing is stored or that stored rows survive, and that the next screen
 * still opens.
 */
package com.velbevel.devplayer.activities

import android.content.ContentValues
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.AppTestRunner
import app.database.AppPreferences
import app.database.EpgDatabase
import app.database.ParentalControlDatabase
import app.database.StreamDatabase
import app.database.UserPreferences
import app.epg.M3uParser
import app.util.DateUtils
import com.altvmobile.xtream.R
import com.velbevel.devplayer.viewmodels.ImportViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.nio.file.Paths
import java.time.Duration

/**
 * Download the Xtream catalogue, download and parse an M3U playlist, import the TV guide: each screen
 * against the stand-in panel, ending in the rows the catalogue and guide databases hold.
 */
@RunWith(AppTestRunner::class)
class CatalogueImportTest {

    /**
     * The servers start once for the class and close after its last test, so every test here talks
     * to the same instance.
     */
    companion object {
        private var servers: StubServers? = null

        @BeforeClass @JvmStatic
        fun startServers() {
            servers = StubServers.start(Paths.get("stubs/data"))
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            servers?.close()
        }

        private const val PANEL = "http://starshare.org:8080/"
        /**
         * A local address used wherever a download has to fail because nothing answers there.
         */
        private const val NOBODY_LISTENS = "http://127.0.0.1:9/"
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the helper is first built inside a test once the runner has set up the application.
     */
    private val streams by lazy { StreamDatabase(app, ParentalControlDatabase(app)) }

    /**
     * Polls up to 100 times. Each try runs 100 ms of due main-looper tasks and sleeps 50 ms for
     * the download threads. It returns silently on timeout, leaving the assertions to fail.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** What the Xtream login leaves behind for the import. */
    private fun signIn(username: String, password: String, url: String = PANEL) {
        // apply updates the in-memory preferences at once and writes to disk later, which is
        // enough for readers in the same process.
        UserPreferences.editor!!.putString("url", url).putString("username", username)
            .putString("password", password).apply()
        AppPreferences.putStringPref("userId", "user-1")
        AppPreferences.putStringPref("login_type", "xtream code api")
    }

    /** ImportActivity stops at the package check (it refuses here); this is what it does behind it on a first import. */
    private fun startImport(): ImportActivity {
        val activity = Robolectric.buildActivity(ImportActivity::class.java).setup().get()
        // Asking the provider with the activity as owner returns the view model kept for that
        // activity, not a new, detached one.
        val viewModel = ViewModelProvider(activity)[ImportViewModel::class.java]
        viewModel.counter = 0
        viewModel.pageIndex = 0
        // Today's date is stored and pageIndex goes from 0 to 1 before the step is set and the
        // first request is made.
        AppPreferences.putStringPref("date", DateUtils.getTodayDate())
        viewModel.pageIndex++
        viewModel.currentStep.value = viewModel.stepInit
        // Starts the chain at the movie categories. The series and live categories and all the
        // stream lists follow without further calls here, as the status flags in the first test
        // show.
        viewModel.hitApiCategories("get_vod_categories")
        // peek leaves the intent queued, so the test can still read it later with
        // nextStartedActivity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return activity
    }

    /**
     * Names are sorted so assertions do not depend on row order; a null name becomes an empty
     * string.
     */
    private fun names(categoryId: String, type: String) = streams.getStreams(categoryId, type, type).map { it.name.orEmpty() }.sorted()

    /**
     * Categories keep the order the database returns them in, so assertions on them also check
     * that order.
     */
    private fun categories(type: String) = streams.getCategories(type, type, false).map { it.categoryName }

    @Test
    fun xtreamCatalogueIsImportedStepByStepThenTheGuideIsNext() {
        signIn("demo", "demo123")

        val activity = startImport()

        assertEquals(listOf("Action", "Comedy", "Documentary"), categories("movie"))
        assertEquals(listOf("Drama", "Animation"), categories("series"))
        assertEquals(listOf("News", "Sports", "Music & Radio"), categories("live"))
        assertEquals(listOf("Laugh Track", "Wedding Crashers Club"), names("11", "movie"))
        assertEquals(listOf("Pixel Pals", "Stub Street", "The Verdict"), names("-1", "series"))
        assertEquals(listOf("Stub News 24", "World Report"), names("1", "live"))
        assertEquals(listOf("Stub Radio FM"), names("-6", "live"))
        // Every step of a complete import leaves its status flag set to true.
        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus").forEach { assertTrue(it, AppPreferences.getBooleanPref(it, false)) }

        // At the hand-off to the guide import, the movie and series labels read completed while
        // the live label still reads updating.
        assertEquals(View.VISIBLE, activity.binding.statusLayout.visibility)
        assertEquals(activity.getString(R.string.completed), activity.binding.movieStatusText.text.toString())
        assertEquals(activity.getString(R.string.completed), activity.binding.seriesStatusText.text.toString())
        assertEquals(activity.getString(R.string.updating), activity.binding.liveStatusText.text.toString())
        assertEquals(ImportEPGActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aPanelThatAnswersWithoutTheCatalogueLeavesItsStepsToBeDoneAgain() {
        // The panel refuses the catalogue of a banned account: {"user_info":{"auth":0}} where lists are expected
        signIn("banned", "banned123")

        val activity = startImport()

        // The panel's reply leaves every catalogue table empty.
        assertEquals(emptyList<String>(), categories("movie") + categories("series") + categories("live"))
        assertEquals(emptyList<String>(), names("-1", "movie") + names("-1", "live"))
        // The flags stay false, so these steps still count as not done.
        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "liveCategoryApiStatus",
            "liveDataApiStatus").forEach { assertFalse(it, AppPreferences.getBooleanPref(it, false)) }
        // Even so, the import moves on to the guide screen.
        assertEquals(ImportEPGActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** What the M3U login leaves behind for the import. */
    private fun signInWithPlaylist(url: String) {
        UserPreferences.editor!!.putString("url", url).putString("username", "playlist")
            .putString("password", "playlist").apply()
        AppPreferences.putStringPref("userId", "user-2")
        AppPreferences.putStringPref("login_type", "xtream code m3u")
    }

    @Test
    fun m3uPlaylistIsDownloadedParsedAndStored() {
        signInWithPlaylist("${PANEL}get.php?username=demo&password=demo123&type=m3u_plus&output=ts")

        val activity = Robolectric.buildActivity(ImportM3uActivity::class.java).setup().get()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(listOf("Action", "Comedy", "Documentary"), categories("movie"))
        assertEquals(listOf("News", "Sports", "Music & Radio"), categories("live"))
        // M3U streams are stored under the Base64 of their group title as the category id, so the
        // test builds the id the same way.
        assertEquals(listOf("Laugh Track", "Wedding Crashers Club"), names(M3uParser.toBase64("Comedy"), "movie"))
        // Series entries keep the season and episode suffix in the stored name.
        assertEquals(listOf("Pixel Pals S01 E01", "Pixel Pals S01 E02"), names(M3uParser.toBase64("Animation"), "series"))
        assertEquals(6, names("-1", "live").size)
        // The guide address is derived from the playlist address: xmltv.php on the same host,
        // keeping only the username and password parameters.
        assertEquals("${PANEL}xmltv.php?username=demo&password=demo123", AppPreferences.getStringPref("epg_url", ""))
        // After a successful download the label ends at the saving stage.
        assertEquals(activity.getString(R.string.saving_file), activity.binding.loadingText.text.toString())
        assertTrue(AppPreferences.getBooleanPref("userLogin", false))
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aPlaylistThatCannotBeDownloadedStoresNothing() {
        // The panel answers 401 to a playlist request with a wrong password
        signInWithPlaylist("${PANEL}get.php?username=demo&password=wrong&type=m3u_plus&output=ts")

        val activity = Robolectric.buildActivity(ImportM3uActivity::class.java).setup().get()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(emptyList<String>(), categories("movie") + categories("live"))
        assertEquals(emptyList<String>(), names("-1", "movie") + names("-1", "live"))
        // When the download fails, the label stays at the downloading stage, yet the dashboard
        // still opens.
        assertEquals(activity.getString(R.string.downloading_file), activity.binding.loadingText.text.toString())
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun tvGuideIsDownloadedStoredAndReadBackForAChannel() {
        signIn("demo", "demo123")

        val activity = Robolectric.buildActivity(ImportEPGActivity::class.java).setup().get()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val guide = EpgDatabase(app).getEpgListings("stubnews.stub")
        assertTrue(guide.size > 3)
        // start < stop compares strings. That matches time order because every value has the fixed
        // form of 14 digits plus the same +0000 offset, as the next check requires, so digits
        // compare from year down to second.
        assertTrue(guide.all { it.channel == "stubnews.stub" && it.start!! < it.stop!! })
        assertTrue(guide.all { Regex("\\d{14} \\+0000").matches(it.start!!) })
        assertTrue(guide.any { it.title == "Evening News" && it.description == "The day in review." })
        // A channel with no rows yields an empty list, not an error.
        assertEquals(0, EpgDatabase(app).getEpgListings("no.such.channel").size)
        assertTrue(AppPreferences.getBooleanPref("epg_api_status", false))
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aGuideThatCannotBeDownloadedKeepsTheOneStored() {
        signIn("demo", "demo123", NOBODY_LISTENS)
        // A row left by an earlier import, written straight into the epg table.
        EpgDatabase(app).writableDatabase.insert("epg", null, ContentValues().apply {
            put("title", "Kept"); put("start", "20260101000000 +0000"); put("stop", "20260101010000 +0000")
            put("description", "From the last import"); put("channel_id", "stubnews.stub")
        })

        val activity = Robolectric.buildActivity(ImportEPGActivity::class.java).setup().get()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        // A failed download leaves the earlier rows in place, so the table is not cleared before
        // the new guide arrives.
        assertEquals(listOf("Kept"), EpgDatabase(app).getEpgListings("stubnews.stub").map { it.title })
        assertEquals(DashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
