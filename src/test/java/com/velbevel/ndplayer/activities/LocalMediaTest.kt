/*
 * Exercises the local video browser and its file player under Robolectric with a device whose
 * media store is filled, before each test, from the files under stubs/data/media. MainActivity
 * lists the video folders, a folder's row opens DetailActivity with its files, and a file opens
 * FileExoIJKPlayerActivity; each hop is followed through the intent the previous screen recorded,
 * built with next. Tests grant storage access with allowStorage before opening screens, and the
 * last one shows the folders staying hidden until access is granted. Rows are found and lists
 * checked by their visible texts, as a user would read them.
 */
package com.velbevel.ndplayer.activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTestRunner
import app.repo.VideoDatabase
import com.altvmobile.xtream.R
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity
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
import app.DeviceMediaStore
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The local media player: the device's video folders from MediaStore (app.DeviceMediaStore: Movies/Holidays
 * with Beach and Hills, Download/Clips with Interview), a folder's files, playing one, its watch time, deleting one.
 */
@RunWith(AppTestRunner::class)
class LocalMediaTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // Runs before each test, before any screen queries the media store.
        DeviceMediaStore.install(Paths.get("stubs/data/media"))
    }

    private fun allowStorage() = shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Up to 100 tries, each advancing the main looper by 100 ms and sleeping 50 ms; returns
     * without failing when time runs out.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Visible, non-blank texts in depth-first order; a view that is not VISIBLE is skipped with
     * its subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    /**
     * Fails the test unless the latest started activity is of class cls, then builds it from that
     * intent and runs it through resume.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Before the folder list is in the layout, findViewById returns null; a fresh empty
     * RecyclerView then keeps childCount at 0, so waitFor keeps polling instead of throwing.
     */
    private fun folders(main: MainActivity): RecyclerView = main.findViewById(R.id.recyclerView) ?: RecyclerView(main)

    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { folders(main).childCount > 0 }
        return main
    }

    private fun openHolidays(): DetailActivity {
        val main = openMain()
        row(folders(main), "Holidays").performClick()
        val detail = next(main, DetailActivity::class.java)
        // The Holidays folder holds two videos, so two rows means its files have loaded.
        waitFor { detail.binding.recyclerView.childCount == 2 }
        return detail
    }

    @Test
    fun videoFoldersAreListedAndAVideoOfAFolderPlays() {
        allowStorage()
        val main = openMain()

        // Folders come by name, each followed by its file count.
        assertEquals(listOf("Clips", "1 Media files", "Holidays", "2 Media files"), texts(folders(main)))
        row(folders(main), "Holidays").performClick()
        val detail = next(main, DetailActivity::class.java)
        waitFor { detail.binding.recyclerView.childCount == 2 }
        assertEquals("Holidays", detail.binding.includeAppBar.titleText.text.toString())
        // Texts containing "KB" are file sizes; dropping them leaves the names.
        assertEquals(listOf("Beach", "Hills"), texts(detail.binding.recyclerView).filter { !it.contains("KB") })

        row(detail.binding.recyclerView, "Beach").performClick()
        val player = next(detail, FileExoIJKPlayerActivity::class.java)
        waitFor { player.playerViewModel.exoPlayer?.exoPlayer?.duration ?: 0 > 0 }
        // The player keeps the playing file and its folder's file list in statics of
        // FileExoIJKPlayerActivity.
        assertTrue(FileExoIJKPlayerActivity.currentFile!!.path.endsWith("Movies/Holidays/Beach.mp4"))
        assertEquals(listOf("Beach", "Hills"), FileExoIJKPlayerActivity.fileList.map { it.name })
        assertEquals(player.lastPlayingUrl, FileExoIJKPlayerActivity.currentFile!!.path)
    }

    @Test
    fun theWatchTimeOfAVideoLeftBeforeItsEndIsOfferedNextTime() {
        allowStorage()
        val detail = openHolidays()
        row(detail.binding.recyclerView, "Hills").performClick()
        val intent = shadowOf(detail).nextStartedActivity
        val player = Robolectric.buildActivity(FileExoIJKPlayerActivity::class.java, intent).setup().get()
        val exo = player.playerViewModel.exoPlayer!!.exoPlayer!!
        waitFor { exo.duration > 0 }
        exo.seekTo(1500)
        // The tap toggles the controls; once they are hidden, one back press leaves instead of
        // only hiding them.
        player.exoBinding.playerView.performClick()
        waitFor { !player.isControllerVisible() }
        player.onBackPressed()
        waitFor { player.isFinishing }

        // Falls back to the intent's "id" extra when no current file is set.
        val id = FileExoIJKPlayerActivity.currentFile?.id ?: intent.getStringExtra("id")!!
        assertTrue(VideoDatabase(app).checkWatchVideo(id))

        val again = Robolectric.buildActivity(FileExoIJKPlayerActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // With a saved position nothing is loaded yet; the player waits for the dialog's answer.
        assertEquals(null, again.lastPlayingUrl)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting puts the saved 1500 ms into BaseExoPlayerActivity's static seekTime, and the
        // new player seeks there.
        assertEquals(1500L, BaseExoPlayerActivity.seekTime)
        val resumed = again.playerViewModel.exoPlayer!!.exoPlayer!!
        waitFor { resumed.currentPosition >= 1500 }
        assertTrue(resumed.currentPosition >= 1500)
    }

    @Test
    fun aVideoIsDeletedFromItsFolder() {
        allowStorage()
        val detail = openHolidays()
        val hills = File(android.os.Environment.getExternalStorageDirectory(), "Movies/Holidays/Hills.mp4")
        assertTrue(hills.exists())

        // A long click opens an options dialog; its positive button leads to a confirmation
        // dialog.
        row(detail.binding.recyclerView, "Hills").performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog()
        // The confirmation is answered through its own buttonPositive view when it has one,
        // otherwise through the AlertDialog's positive button.
        confirm.findViewById<View>(R.id.buttonPositive)?.performClick()
            ?: (confirm as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(hills.exists())
        assertEquals(listOf("Beach"), detail.fileAdapter!!.videoList.map { it.name })

        // The search, cleared, lists the folder without the deleted video
        detail.findViewById<View>(R.id.ivSearchCancel).performClick()
        // All 100 rounds run, letting the cleared search rebuild the list before it is read.
        waitFor { false }
        assertEquals(listOf("Beach"), detail.fileAdapter!!.videoList.map { it.name })
    }

    @Test
    fun theFoldersFollowTheChosenSortOrder() {
        allowStorage()
        val main = openMain()
        main.findViewById<View>(R.id.ivSort).performClick()
        val sort = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the entry at position 2 of the sort choices; with it Holidays comes before Clips.
        sort.listView.performItemClick(null, 2, 2)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Holidays", "Clips"), texts(folders(main)).filter { !it.contains("Media") })
    }

    @Test
    fun withoutStorageAccessTheFoldersWaitForThePermissionFromTheSettingsPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the permissions the permission panel is shown and no fragment is placed in the
        // container.
        assertEquals(View.VISIBLE, main.binding.llPermissionRequired.visibility)
        assertEquals(null, main.supportFragmentManager.findFragmentById(R.id.container))

        main.binding.buttonGrant.performClick()
        // The grant button opens the app's details page in the system settings and waits for a
        // result.
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        allowStorage()
        // The result is RESULT_CANCELED, yet the folders load, so they follow the granted
        // permissions, not the result code.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, Intent())
        waitFor { folders(main).childCount > 0 }

        assertEquals(View.GONE, main.binding.llPermissionRequired.visibility)
        assertEquals(listOf("Clips", "Holidays"), texts(folders(main)).filter { !it.contains("Media") })
    }
}
