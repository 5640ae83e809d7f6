package com.velbevel.devplayer.players

import android.content.Intent
import android.os.Looper
import android.view.View
import app.AppTestRunner
import com.altvmobile.xtream.R
import com.google.android.gms.cast.framework.CastContext
import com.velbevel.devplayer.activities.DashboardActivity
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.PlayerTest.Companion.logIn
import com.velbevel.devplayer.players.PlayerTest.Companion.waitFor
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.nio.file.Paths

/** J21 Chromecast on the stand-in Cast framework, where no device ever gives a session. */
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

    @Test
    fun withoutACastSessionPlayingStaysOnThePhone() {
        logIn()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.media_route_button).visibility)
        assertNotNull(CastContext.getSharedInstance())
        assertNull(CastContext.getSharedInstance()!!.sessionManager.currentCastSession)

        // A movie's Play opens the app's own player
        val movie = StreamDataModel().apply { name = "The Last Signal"; streamId = "201"; streamType = "movie"; containerExtension = "mp4"; categoryId = "10" }
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java,
            Intent(dashboard, MovieDetailActivity::class.java).putExtra("model", movie).putExtra("type", "movie")).setup().get()
        detail.findViewById<View>(R.id.layoutPlay).performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(StreamExoIJKPlayerActivity::class.java.name, started.component!!.className)
        assertEquals("201", started.getParcelableExtra<StreamDataModel>("model")!!.streamId)

    }
}
