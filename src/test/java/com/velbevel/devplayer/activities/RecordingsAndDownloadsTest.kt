/*
 * Runs three user flows end to end under Robolectric against StubServers, which are started once
 * per class from the stubs/data folder: recording a live channel from its options menu, a
 * recording whose stream cannot be opened, and downloading a movie that is then played offline.
 * Before each test, signedIn stores credentials, sets a user id, grants the storage permissions
 * and resets RecordingManager's flags. All helpers drive the paused main looper. waitFor
 * alternates looper time with real sleeps so that background threads can finish. touch clicks a
 * text in the topmost window. library opens the recordings screen, and play taps a row and returns
 * the FileModel passed to the file player.
 */
package com.velbevel.devplayer.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTestRunner
import app.DeviceDownloads
import app.category.StreamCatFragment
import app.database.AppPreferences
import app.database.DownloadsDatabase
import app.database.MultiUserDatabase
import app.database.UserPreferences
import app.interfaces.ChannelEventListener
import app.util.RecordingManager
import app.util.StorageHelper
import app.util.StreamUtils
import app.util.selectedLeftPageItem
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity
import com.velbevel.ndplayer.models.FileModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/** A live channel recorded to a file, listed and played; a movie downloaded, marked, listed and played offline. */
@RunWith(AppTestRunner::class)
class RecordingsAndDownloadsTest {

    /**
     * Shared by every test of the class: the servers start before the first test and close after
     * the last.
     */
    companion object {
        private var servers: StubServers? = null

        @BeforeClass @JvmStatic
        fun startServers() {
            // The path is relative to the working directory of the test run, so the tests must run
            // from the folder that holds stubs/data.
            servers = StubServers.start(Paths.get("stubs/data"))
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            // The null check skips closing when the start threw and left the field unset.
            servers?.close()
        }

        /**
         * Its length is the exact size that the recording test waits for and asserts on the
         * recorded file.
         */
        private val SAMPLE = File("stubs/data/media/sample.ts")
    }

    /**
     * A getter rather than a stored value, so each access returns the application of the test that
     * is running now, not one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signed in to the stand-in panel, storage allowed, no recording under way. */
    @Before
    fun signedIn() {
        // commit() writes synchronously, so the credentials are stored before any activity built
        // later reads them; editor!! throws at once if UserPreferences has no editor.
        UserPreferences.editor!!.putString("username", "demo").putString("password", "demo123")
            .putString("url", "http://starshare.org:8080/").commit()
        AppPreferences.putStringPref("userId", "1")
        // Both the media permissions and the older storage permissions are granted, so whichever
        // one the app checks is already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // RecordingManager keeps this state in singleton fields. Without this reset, the retry
        // count or finished timer left by one test would change the next test's outcome.
        RecordingManager.apply { retryCount = 0; retrying = false; retryLimitReached = false; downloadStarted = false; timerFinished = false }
    }

    /**
     * Polls up to 150 rounds. Each round advances the main looper by step and sleeps 50 ms of real
     * time so that worker threads can progress. With the default step that is at most 15 s of
     * looper time and about 7.5 s of real sleep. It returns silently when time runs out, so an
     * unmet condition shows up as the failing assertion that follows.
     */
    private fun waitFor(step: Duration = Duration.ofMillis(100), what: () -> Boolean) {
        repeat(150) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(50)
        }
    }

    /**
     * Collects, depth first, the non-blank texts of visible TextViews (buttons included). A
     * subtree that is not VISIBLE contributes nothing, even if its children are visible.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The user touches the shown text [text] in the topmost window (the popup menu). */
    private fun touch(text: String) {
        // Searches the window roots from the most recently added one, walking each tree level by
        // level. generateSequence stops when a level has no children (ifEmpty returns null).
        // firstNotNullOf throws if no window shows the text.
        var v: View = WindowManagerGlobal.getInstance().windowViews.asReversed().firstNotNullOf { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().firstOrNull { it is TextView && it.text.toString() == text }
        }
        // Menu rows are usually not clickable themselves, so the walk climbs to the first
        // clickable ancestor. If it reaches an AdapterView first, it clicks the item at the row's
        // position and id instead.
        while (!v.isClickable) {
            // At the root the climb stops, and the topmost view found is clicked.
            val parent = v.parent as? View ?: break
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
            v = parent
        }
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A null action opens the recordings list, and "Downloads" opens the downloads list, as the
     * title assertions in the tests show. The wait makes sure rows have been bound before the
     * caller looks for one.
     */
    private fun library(action: String?): RecordingActivity {
        val screen = Robolectric.buildActivity(RecordingActivity::class.java, Intent(app, RecordingActivity::class.java).setAction(action)).setup().get()
        waitFor { screen.binding.recyclerView.childCount > 0 }
        return screen
    }

    /** The row of the library that shows [name]; a touch on it opens the file player. */
    private fun play(screen: Activity, list: RecyclerView, name: String): FileModel {
        // A layout pass at a fixed 1000×1000 makes sure rows are bound before they are searched.
        // first throws if no row shows the name.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
        // nextStartedActivity removes the intent it returns, so a later call sees only activities
        // started after this one.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(FileExoIJKPlayerActivity::class.java.name, intent.component?.className)
        return intent.getParcelableExtra("model")!!
    }

    /** The dashboard of a stored profile, as the login and the import leave it. */
    private fun dashboard(): DashboardActivity {
        // Stores one profile, makes it the current user, marks it logged in and sets every import
        // status flag, so the dashboard opens with content instead of sending the user to import.
        val users = MultiUserDatabase(app)
        users.addUser(MultiUserDBModel().apply { name = "Home"; p1 = "demo"; p2 = "demo123"; p3 = "http://starshare.org:8080/"; type = "xtream code api" })
        // The user id is read back from the stored row and replaces the "1" that signedIn set, so
        // the dashboard sees the profile that was just added.
        AppPreferences.putStringPref("userId", users.getAllUsers().first().userid!!)
        AppPreferences.putStringPref("login_type", "xtream code api")
        AppPreferences.setUserLogin(true)
        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus", "epg_api_status").forEach { AppPreferences.putBooleanPref(it, true) }
        // The selected left page item is global state, so a tab chosen by an earlier test would
        // otherwise carry over.
        selectedLeftPageItem = 0 // a fresh start shows the home tab
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    @Test
    fun aLiveChannelRecordedForTheChosenMinutesIsListedAndPlays() {
        val dashboard = dashboard()
        // A lambda rather than a value, because the fragment is added after setup and each call
        // reads the manager's current list.
        val homes = { dashboard.supportFragmentManager.fragments.filterIsInstance<StreamCatFragment>() }
        waitFor { homes().isNotEmpty() }
        val home = homes().first()
        // The channel is built in code. Only its id, name, type and category are needed to open
        // the menu.
        val channel = StreamDataModel().apply { streamId = "101"; name = "Stub News 24"; streamType = "live"; categoryId = "1" }
        // a long touch on a live channel's row opens its options (app.ui.viewholder.LongClickListener), anchored at a
        // small view near the top as a row is, so that the menu has room for all its items below it
        home.popUpHelper.showOptionsMenu(dashboard, dashboard.binding.appBar.root, channel, "live", object : ChannelEventListener {
            // The listener's callbacks do nothing, because this test checks the recorded file, not
            // menu events.
            override fun onFavouriteChanged(isAdded: Boolean) = Unit
            override fun onPlaylistChanged() = Unit
            override fun onDeleted() = Unit
            override fun onChannelUpdated() = Unit
        })
        // Half a second of looper time lets the popup finish showing before touch searches the
        // windows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        RecordingManager.timerFinished = true // as the timer of a recording made before leaves it
        touch("Recording")
        val dialog = ShadowDialog.getLatestDialog()
        // The name "News" becomes News.ts in the recording directory, and "1" is the recording
        // length entered in the dialog.
        dialog.findViewById<EditText>(R.id.et_file_name).setText("News")
        dialog.findViewById<EditText>(R.id.et_duration).setText("1")
        dialog.findViewById<View>(R.id.buttonPositive).performClick()

        val file = File(StorageHelper.getRecordingDirectory(), "News.ts")
        // Waits until the recorded file has grown to the sample's full length.
        waitFor { file.length() == SAMPLE.length() }
        // The timers are cancelled so they cannot fire during later tests.
        RecordingManager.recordingTimer?.cancel(); RecordingManager.progressTimer?.cancel()
        assertEquals(SAMPLE.length(), file.length())

        val screen = library(null)
        assertEquals("Recording", screen.binding.includeAppBar.titleText.text.toString())
        assertEquals(file.path, play(screen, screen.binding.recyclerView, "News").path)
    }

    @Test
    fun aRecordingWhoseStreamCannotBeReachedIsTriedFiveTimesMoreThenFails() {
        // The panel points at a loopback port, so every attempt to open the live stream fails.
        UserPreferences.editor!!.putString("url", "http://127.0.0.1:9/").commit()
        // buildLiveUrl is called after the URL change, so the stream address uses the loopback
        // panel.
        RecordingManager.downloadRecording(app, "Lost.ts", 60_000, StreamUtils.buildLiveUrl("101"))
        // A 1 s step gives up to 150 s of looper time, enough for every retry delay to pass.
        waitFor(Duration.ofSeconds(1)) { AppPreferences.prefs?.getString("recording_current_status", "") == "failed" }
        RecordingManager.recordingTimer?.cancel(); RecordingManager.progressTimer?.cancel()

        // Five attempts after the first, then the limit flag and the "failed" status are set.
        assertEquals(5, RecordingManager.retryCount)
        assertTrue(RecordingManager.retryLimitReached)
        assertEquals("failed", AppPreferences.prefs?.getString("recording_current_status", ""))
        // File.length() returns 0 for a file that does not exist, so this holds whether the file
        // is absent or empty.
        assertEquals(0L, File(StorageHelper.getRecordingDirectory(), "Lost.ts").length())
    }

    @Test
    fun aDownloadedMovieIsMarkedListedAndPlayedOffline() {
        // containerExtension "mp4" gives the downloaded file its .mp4 name, and streamId "201" is
        // the key the downloads database is checked with.
        val movie = StreamDataModel().apply { streamId = "201"; name = "The Last Signal"; streamType = "movie"; categoryId = "10"; containerExtension = "mp4" }
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java,
            Intent(app, MovieDetailActivity::class.java).putExtra("type", "movie").putExtra("model", movie)).setup().get()
        detail.binding.includeFavPlaylistTrailerLayout!!.layoutDownload.performClick()
        // The test expects finish to report exactly one download for the single tap.
        assertEquals(1, DeviceDownloads.finish(app))

        assertTrue(DownloadsDatabase(app).existsOnDisk("201"))
        val screen = library("Downloads")
        assertEquals("Downloads", screen.binding.includeAppBar.titleText.text.toString())
        // The expected path combines the public Downloads folder, the StreamVault folder and the
        // title with its extension.
        val downloaded = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StreamVault/The Last Signal.mp4")
        assertEquals(downloaded.path, play(screen, screen.binding.recyclerView, "The Last Signal").path)

        // Play on the movie's screen offers the downloaded copy
        detail.binding.includeFavPlaylistTrailerLayout!!.layoutPlay.performClick()
        // The dialog offers the downloaded copy, and btn_yes accepts it, so the file player
        // receives the local path.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val player = shadowOf(detail).nextStartedActivity
        assertEquals(FileExoIJKPlayerActivity::class.java.name, player.component?.className)
        assertEquals(downloaded.path, player.getParcelableExtra<FileModel>("model")!!.path)

        // Playing it offline again starts the player once
        detail.binding.includeFavPlaylistTrailerLayout!!.layoutPlay.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        // Discards the one expected start. Ten more rounds (about 1 s of looper time) then give
        // any second start time to be queued before the assertNull.
        shadowOf(detail).nextStartedActivity
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertNull(shadowOf(detail).nextStartedActivity)
    }
}
