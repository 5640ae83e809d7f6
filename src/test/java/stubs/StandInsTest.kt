package stubs

import android.net.Uri
import com.google.android.gms.cast.framework.CastContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/** The stand-ins of stubs/java behave as their callers expect: IJK prepares asynchronously, Cast has no session. */
@RunWith(RobolectricTestRunner::class)
class StandInsTest {

    @Test
    fun ijkPlayerReportsPreparedOnTheMainLooper() {
        val player = IjkMediaPlayer()
        val prepared = ArrayList<IMediaPlayer>()
        player.setOnPreparedListener { prepared.add(it) }
        player.setDataSource(RuntimeEnvironment.getApplication(), Uri.parse("http://host/live/u/p/1.ts"))
        player.prepareAsync()
        assertTrue(prepared.isEmpty())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<IMediaPlayer>(player), prepared)
        assertTrue(player.isPlaying)
        player.pause()
        assertFalse(player.isPlaying)
        player.seekTo(5000L)
        assertEquals(5000L, player.currentPosition)
        assertEquals(0, player.trackInfo.size)
        player.release()
        assertFalse(player.isPlaying)
    }

    @Test
    fun castContextHasNoSession() {
        val context = CastContext.getSharedInstance(RuntimeEnvironment.getApplication())
        assertSame(context, CastContext.getSharedInstance())
        assertNull(context.sessionManager.currentSession)
        assertNull(context.sessionManager.currentCastSession)
    }
}
