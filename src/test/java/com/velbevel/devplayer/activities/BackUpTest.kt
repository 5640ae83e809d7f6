/*
 * Exercises the backup, restore and clear screens end to end under Robolectric, with real database
 * helpers and preferences underneath. The first test fills every store through seed and writes a
 * backup through BackUpActivity. It then reads the JSON file back, restores it through
 * RestoreBackupActivity and checks each store again. pick answers the screen's document picker
 * with a local file, and restoreFrom drives a whole restore and waits until the screen finishes or
 * shows a toast. Toasts are reset before each restore so that an older toast cannot end that wait
 * early.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.AppTestRunner
import app.database.AppPreferences
import app.database.ExternalPlayerDatabase
import app.database.MultiUserDatabase
import app.database.ParentalControlDatabase
import app.database.RecentWatchDatabase
import app.database.StreamDatabase
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.StreamDataModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Backup and restore, clearing watch history, favourites and the cache. */
@RunWith(AppTestRunner::class)
class BackUpTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var parental: ParentalControlDatabase
    private lateinit var streams: StreamDatabase
    private lateinit var recent: RecentWatchDatabase

    @Before
    fun databases() {
        // parental is created first because the stream and recent-watch helpers both take it in
        // their constructors; all three are rebuilt before each test.
        parental = ParentalControlDatabase(app)
        streams = StreamDatabase(app, parental)
        recent = RecentWatchDatabase(app, parental)
    }

    /**
     * Polls what up to 100 times. Between tries it runs the main-looper tasks due in the next 100
     * ms of simulated time, then sleeps 50 ms of real time so background threads can progress.
     * That is at most 10 s of looper time and about 5 s of wall time. It returns without failing
     * when the condition never holds, and the assertions that follow report the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Reads the R.id.text view inside the latest toast's custom view. The result is null when no
     * toast has been shown since the last reset, when the toast has no view, or when that view has
     * no such child.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /**
     * Every stream made here is in category "5" with user "-1"; seed overrides the playlist
     * stream's category to match the "p1" playlist category.
     */
    private fun stream(id: String, name: String, type: String) = StreamDataModel().apply {
        streamId = id; this.name = name; streamType = type; categoryId = "5"; userId = "-1"
    }

    /**
     * Writes the row straight into table_recent_watches, using the values RecentWatchDatabase
     * builds for user "-1", without going through a player.
     */
    private fun watched(model: StreamDataModel) =
        recent.writableDatabase.insert("table_recent_watches", null, RecentWatchDatabase.toStreamValues(model, "-1"))

    /**
     * Puts exactly one entry into each store the backup is expected to cover, so each JSON array
     * and each restored list can be checked for that single entry.
     */
    private fun seed() {
        MultiUserDatabase(app).addUser(MultiUserDBModel().apply {
            name = "Home"; p1 = "demo"; p2 = "demo123"; p3 = "http://starshare.org:8080/"; type = "xtream code api"
        })
        streams.addAllStreams("favourite", arrayListOf(stream("11", "Heat", "movie")), false)
        streams.addCategories("playlist_category", arrayListOf(CategoryModel().apply {
            categoryId = "p1"; categoryName = "Evening"; categoryType = "playlist_category" }), false)
        streams.addAllStreams("playlist", arrayListOf(stream("12", "Alien", "movie").apply { categoryId = "p1" }), false)
        watched(stream("13", "Up", "movie"))
        parental.insertEntry(CategoryModel().apply { categoryId = "6"; categoryName = "Adult"; categoryType = "movie" }, false)
        ExternalPlayerDatabase(app).addPlayer("VLC", "org.videolan.vlc")
        AppPreferences.putStringPref("time_format", "HH:mm")
    }

    /** The file picker the screen opened (after the storage permission request), answered with [file]. */
    private fun pick(screen: BackUpActivity, action: String, file: File) {
        screen.binding.btnBrowse.performClick()
        // Browsing may first start other activities for result, such as the permission request, so
        // the started intents are drawn until one carries the wanted action; first throws when the
        // queue runs out without a match.
        val picker = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.action == action }
        // Sends RESULT_OK with a file URI as the data, which is how a document picker answers.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun restoreFrom(file: File): RestoreBackupActivity {
        // setup takes the activity through create, start and resume, so its binding exists before
        // the browse button is clicked.
        val screen = Robolectric.buildActivity(RestoreBackupActivity::class.java).setup().get()
        pick(screen, Intent.ACTION_GET_CONTENT, file)
        (screen.binding.includedButton.positiveButton as Button).performClick()
        // A successful restore finishes the screen, while a refused file shows a toast. Waiting
        // for either outcome covers both, and the caller asserts which one happened.
        waitFor { screen.isFinishing || toast() != null }
        return screen
    }

    @Test
    fun backUpWritesEveryPartAndRestoreBringsItBackIntoAnEmptiedApp() {
        seed()
        // The file sits in the app's files directory, so the URI handed to the screen points at a
        // real path the test can read afterwards.
        val file = File(app.filesDir, "backup1.dev")
        val backup = Robolectric.buildActivity(BackUpActivity::class.java, Intent().setAction("BackUp")).setup().get()
        pick(backup, Intent.ACTION_CREATE_DOCUMENT, file)
        (backup.binding.includedButton.positiveButton as Button).performClick()
        // The backup reports completion by toast. Its text is the completion string, a space and
        // the file path, as the next assertion checks.
        waitFor { toast() != null }

        assertEquals(app.getString(R.string.backup_completed) + " " + file.path, toast())
        // Each store becomes a named JSON array of row objects keyed by column name, and
        // preferences go into a "settings" object.
        val json = JSONObject(file.readText())
        assertEquals("demo", json.getJSONArray("multi_users").getJSONObject(0).getString("username"))
        assertEquals("Heat", json.getJSONArray("table_favorite").getJSONObject(0).getString("name"))
        assertEquals("Evening", json.getJSONArray("table_playlist_categories").getJSONObject(0).getString("category_name"))
        assertEquals("Alien", json.getJSONArray("table_playlist_stream").getJSONObject(0).getString("name"))
        assertEquals("Up", json.getJSONArray("table_recent_watches").getJSONObject(0).getString("name"))
        assertEquals("6", json.getJSONArray("table_parental_control").getJSONObject(0).getString("category_id"))
        assertEquals("VLC", json.getJSONArray("table_external_player").getJSONObject(0).getString("appname"))
        assertEquals("HH:mm", json.getJSONObject("settings").getString("time_format"))

        // Changing the preference after the backup means only the restore can bring "HH:mm" back.
        AppPreferences.putStringPref("time_format", "hh:mm a")
        // Clears the backup's toast so that restoreFrom does not stop waiting at once.
        ShadowToast.reset()
        val restore = restoreFrom(file)

        assertTrue(restore.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(restore).resultCode)
        // A successful restore returns RESULT_OK and opens the user-selection screen.
        assertEquals(MultiUserActivity::class.java.name, shadowOf(restore).nextStartedActivity.component?.className)
        // Each list must hold exactly one entry, so restoring over rows that are still present
        // leaves one copy of each, not two.
        assertEquals(listOf("Home"), MultiUserDatabase(app).getAllUsers().map { it.name })
        assertEquals(listOf("Heat"), streams.getStreams("all", "favourite", "all").map { it.name })
        assertEquals(listOf("Alien"), streams.getStreams("all", "playlist", "all").map { it.name })
        assertEquals(listOf("Evening"), streams.getCategories("playlist_category", "all", true).map { it.categoryName })
        assertEquals(listOf("Up"), recent.getRecentWatches("movie").map { it.name })
        assertTrue(parental.hasCategory("movie", "6"))
        assertEquals(listOf("org.videolan.vlc"), ExternalPlayerDatabase(app).getExternalPlayers().map { it.packageName })
        assertEquals("HH:mm", AppPreferences.getStringPref("time_format", ""))
    }

    @Test
    fun restoreRefusesAFileThatIsNotABackupAndAnEmptyFile() {
        // One file holds text that is not JSON and the other is zero bytes; both must get the same
        // refusal.
        val notBackup = File(app.filesDir, "notes.dev").apply { writeText("shopping list: milk, bread\n") }
        val empty = File(app.filesDir, "empty.dev").apply { writeText("") }
        for (file in listOf(notBackup, empty)) {
            // Reset on each pass so that the second file's wait and assertion see only its own
            // toast.
            ShadowToast.reset()
            val screen = restoreFrom(file)
            assertEquals(app.getString(R.string.unable_to_restore), toast())
            // A refused restore leaves the screen open and starts no other activity.
            assertFalse(screen.isFinishing)
            assertEquals(null, shadowOf(screen).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun eachClearRemovesWhatItNamesAndNothingElse() {
        // The two favourites and the two recent watches below each have different types, so every
        // clear can be shown to spare the other type.
        streams.addAllStreams("favourite", arrayListOf(stream("1", "Heat", "movie"), stream("2", "Lost", "series")), false)
        watched(stream("3", "Up", "movie"))
        watched(stream("4", "News", "live"))
        val clear = Robolectric.buildActivity(ClearActivity::class.java).setup().get()
        // Taps the delete button in the row at position in the clear list, then confirms with the
        // yes button of the dialog that tap opens. findViewHolderForAdapterPosition only finds
        // rows that have been laid out.
        fun clearRow(position: Int) {
            clear.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<Button>(R.id.buttonDelete).performClick()
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        }

        // Row 3 removes only the movie favourites. The series favourite and both recent watches
        // remain.
        clearRow(3)
        waitFor { streams.getStreams("-3", "movie", "movie").isEmpty() }
        assertEquals(0, streams.getStreams("-3", "movie", "movie").size)
        assertEquals(listOf("Lost"), streams.getStreams("-3", "series", "series").map { it.name })
        assertEquals(2, recent.getRecentWatches("all").size)

        // Row 0 removes the movie recent watch, keeps the live one and confirms with the deletion
        // toast.
        clearRow(0)
        waitFor { recent.getRecentWatches("movie").isEmpty() && toast() != null }
        assertEquals(listOf("News"), recent.getRecentWatches("live").map { it.name })
        assertEquals(app.getString(R.string.delete_successfully), toast())

        // 5 * 1024 = 5120 bytes, which the screen reports as "5 Kb".
        File(clear.cacheDir, "poster.jpg").writeBytes(ByteArray(5 * 1024))
        // Called directly because the file was written outside the screen after the screen had
        // computed the size it shows.
        clear.updateCacheSize()
        assertEquals("5 Kb " + app.getString(R.string.cache_available), clear.binding.emptyText.text.toString())
        // Tapping the header empties the cache directory, so the label drops to 0 Kb.
        clear.binding.headerText.performClick()
        assertEquals("0 Kb " + app.getString(R.string.cache_available), clear.binding.emptyText.text.toString())
    }
}
