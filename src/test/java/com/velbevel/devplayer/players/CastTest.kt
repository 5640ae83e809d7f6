/*
 * Connects to a Cast device through the dashboard's media route button and checks that a movie's
 * Play loads it on the remote media client instead of starting a local player. Login and polling
 * come from PlayerTest's companion helpers. The @After method ends any current session with
 * stopCasting set, so the shared CastContext does not start the next test connected.
 */
package com.velbevel.devplayer.players

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import app.AppTestRunner
import com.altvmobile.xtream.R
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.PlayerTest.Companion.logIn
import com.velbevel.devplayer.players.PlayerTest.Companion.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.StubServers
import java.nio.file.Paths

/** Chromecast: the dashboard's cast button, a device chosen, a movie's Play cast to it (stand-in Cast device). */
@RunWith(AppTestRunner::class)
class CastTest {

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
    }

    @After
    fun leaveTheDevice() = CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true) ?: Unit

    @Test
    fun aMovieChosenWhileCastingPlaysOnTheDevice() {
        logIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Idling lets the dashboard finish setting up the route button before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        val castButton = dashboard.findViewById<View>(R.id.media_route_button)
        assertEquals(View.VISIBLE, castButton.visibility)
        castButton.performClick()
        // The chooser is a framework AlertDialog whose list items are device names.
        val chooser = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        val devices = chooser.listView as ListView
        assertEquals("Living Room TV", devices.adapter.getItem(0))
        // Picking the first device starts a session, and idling lets the connection callbacks run.
        shadowOf(devices).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        val session = CastContext.getSharedInstance()!!.sessionManager.currentCastSession!!
        assertTrue(session.isConnected)
        // The dashboard's castSession must be the same session object that the session manager
        // holds.
        assertEquals(session, dashboard.castSession)

        val movie = StreamDataModel().apply { name = "The Last Signal"; streamId = "201"; streamType = "movie"; containerExtension = "mp4"; categoryId = "10" }
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java,
            Intent(dashboard, MovieDetailActivity::class.java).putExtra("model", movie).putExtra("type", "movie")).setup().get()
        detail.findViewById<View>(R.id.layoutPlay).performClick()
        // Loading is asynchronous, so the wait lasts until the remote client reports media info.
        waitFor { session.remoteMediaClient?.mediaInfo != null }
        val media = session.remoteMediaClient!!.mediaInfo!!
        // The content URL is built from the stored credentials, the stream id and the container
        // extension.
        assertEquals("http://starshare.org:8080/movie/demo/demo123/201.mp4", media.contentId)
        assertEquals("The Last Signal", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertNull(shadowOf(detail).nextStartedActivity) // nothing plays on the phone
    }
}
