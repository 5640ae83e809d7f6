/*
 * Drives the external-files and local-file player activities under Robolectric and checks what
 * they play and what they remember. The stub servers start once for the class and close after it.
 * Each test copies the bundled sample stream into the app's files directory under a video name, so
 * the player gets a real file URI. A player is opened either through open, which pins the intent
 * to the external-files activity, or from an explicit intent carrying a FileModel. Each check then
 * polls the ExoPlayer state with waitFor before it asserts.
 */
package com.velbevel.devplayer.players

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import app.AppTestRunner
import com.google.android.exoplayer2.Player
import com.velbevel.devplayer.players.PlayerTest.Companion.waitFor
import com.velbevel.devplayer.players.exo.ExternalFilesExoIJKPlayerActivity
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity
import com.velbevel.ndplayer.models.FileModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.StubServers
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

/** A video another app views or shares plays in the app's player; a local file keeps its watch time. */
@RunWith(AppTestRunner::class)
class FilePlayerTest {

    companion object {
        /**
         * Shared by the class callbacks and null until startServers runs, which is why stopServers
         * uses a safe call.
         */
        private var servers: StubServers? = null

        @BeforeClass @JvmStatic
        fun startServers() {
            servers = StubServers.start(Paths.get("stubs/data"))
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            servers?.close()
        }
    }

    /**
     * Files.copy is called without options, so it throws if the target already exists, and each
     * name is copied once per test. Only the file name changes: the content is still the sample
     * transport stream.
     */
    private fun videoFile(name: String): File {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        Files.copy(Paths.get("stubs/data/media/sample.ts"), file.toPath())
        return file
    }

    /**
     * setClassName targets the activity directly, so the intent is never resolved against the
     * manifest. setup takes the activity through create, start and resume before get returns it.
     */
    private fun open(intent: Intent): ExternalFilesExoIJKPlayerActivity =
        Robolectric.buildActivity(ExternalFilesExoIJKPlayerActivity::class.java,
            intent.setClassName(RuntimeEnvironment.getApplication(), ExternalFilesExoIJKPlayerActivity::class.java.name)).setup().get()

    @Test
    fun aVideoAnotherAppViewsOrSharesPlaysHere() {
        val context = RuntimeEnvironment.getApplication()
        val clip = Uri.fromFile(videoFile("clip.mp4"))
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(clip, "video/mp4")
        // Only the external-files activity may answer a view of an mp4, so the list must hold
        // exactly that one name.
        assertEquals(listOf(ExternalFilesExoIJKPlayerActivity::class.java.name),
            context.packageManager.queryIntentActivities(view, 0).map { it.activityInfo.name })
        val viewer = open(view)
        // The player sits behind two nullable wrappers, and the double !! fails the test at once
        // if the view model built none.
        val exo = viewer.playerViewModel.exoPlayer!!.exoPlayer!!
        waitFor { exo.playbackState == Player.STATE_READY }
        assertEquals(clip, exo.currentMediaItem!!.localConfiguration!!.uri)

        val holiday = videoFile("holiday.mp4")
        // What the device's MediaPlayer finds when the app probes the shared video's size
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(holiday)), ShadowMediaPlayer.MediaInfo(3000, 0))
        // A share sets only the type and puts the file in EXTRA_STREAM, unlike the view intent,
        // which sets both data and type.
        val shared = open(Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(holiday)))
        val exo2 = shared.playerViewModel.exoPlayer!!.exoPlayer!!
        waitFor { exo2.playbackState == Player.STATE_READY }
        assertEquals(Uri.fromFile(holiday), exo2.currentMediaItem!!.localConfiguration!!.uri)
        // The media info registered above gives the probe a 3000 ms duration and no preparation
        // delay. With that, the activity is expected to lock to sensor landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, shared.requestedOrientation)
    }

    @Test
    fun aLocalVideoKeepsItsWatchTimeAndOffersToResume() {
        val file = videoFile("holiday.mp4")
        // The id "v1" is the key under which the saved position is checked and read further down.
        val local = FileModel(name = "holiday", path = file.path, id = "v1", type = "type_video", folderId = "f1", folderName = "Movies")
        val intent = Intent(RuntimeEnvironment.getApplication(), FileExoIJKPlayerActivity::class.java).putExtra("model", local)
        val player = Robolectric.buildActivity(FileExoIJKPlayerActivity::class.java, intent).setup().get()
        val exo = player.playerViewModel.exoPlayer!!.exoPlayer!!
        waitFor { exo.playbackState == Player.STATE_READY }
        // Playing at least 1000 ms gives a position worth keeping, and the resume check below
        // compares against the same 1000.
        waitFor { exo.currentPosition >= 1000 }
        // With the controls hidden, the back press leaves the player instead of only hiding them.
        player.hidePlayerControls()
        player.onBackPressed()
        // The position is written after the activity leaves, so it is polled before the assertion.
        waitFor { player.viewModel.repository.dataSource.hasSavedPosition("v1") }
        assertTrue(player.viewModel.repository.dataSource.hasSavedPosition("v1"))

        // A second activity with the same intent finds the saved position and asks whether to
        // resume before it plays.
        val again = Robolectric.buildActivity(FileExoIJKPlayerActivity::class.java, intent).setup().get()
        val resume = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(resume.isShowing)
        // Accepting resumes, so the new player starts at or past the 1000 ms that was kept.
        resume.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val exo2 = again.playerViewModel.exoPlayer!!.exoPlayer!!
        waitFor { exo2.playbackState == Player.STATE_READY }
        assertTrue(exo2.currentPosition >= 1000)
    }

    @Test
    fun whatCannotBePlayedIsRefused() {
        // A share without EXTRA_STREAM has nothing to play, so the activity shows a toast and
        // finishes.
        val noFile = open(Intent(Intent.ACTION_SEND).setType("video/mp4"))
        assertEquals("Unsupported file", PlayerTest.toastText())
        assertTrue(noFile.isFinishing)
        // A view with data but no MIME type is refused as well, even though the file exists.
        val noType = open(Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(videoFile("clip.mp4"))))
        assertTrue(noType.isFinishing)
    }
}
