/*
 * Checks live playback end to end. setUp signs in and writes two categories and three channels
 * into the stream database, and watch goes through the app's own live-play helper, then builds the
 * player from the intent that helper started. The stub servers record every request, so the tests
 * assert on the stream URL fetched for a channel and on whether the short EPG was requested. The
 * first test reads now/next from the panel's guide with the external-guide preference off, steps
 * up a channel with the remote key, then picks a channel from the list. The second seeds the
 * imported guide table directly and expects it to be used with no panel guide request.
 */
package com.velbevel.devplayer.players

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTestRunner
import app.database.AppPreferences
import app.database.ParentalControlDatabase
import app.database.StreamDatabase
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.PlayerTest.Companion.logIn
import com.velbevel.devplayer.players.PlayerTest.Companion.waitFor
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import app.live.category.LiveCategoryDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.nio.file.Paths

/** Watching live TV: the channel plays, the guide (the panel's or the imported one) shows now/next, the channel list and channel up/down switch. */
@RunWith(AppTestRunner::class)
class LiveTvTest {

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

    /**
     * News and World Report share category 1 and are numbered 1 and 2, while Sports One is alone
     * in category 2. The epgChannelId values are what the imported guide rows are matched on.
     */
    private val news = StreamDataModel().apply { name = "Stub News 24"; streamId = "101"; streamType = "live"; categoryId = "1"; num = 1; epgChannelId = "stubnews.stub" }
    private val world = StreamDataModel().apply { name = "World Report"; streamId = "102"; streamType = "live"; categoryId = "1"; num = 2; epgChannelId = "worldreport.stub" }
    private val sports = StreamDataModel().apply { name = "Sports One"; streamId = "103"; streamType = "live"; categoryId = "2"; num = 3; epgChannelId = "sportsone.stub" }

    @Before
    fun setUp() {
        logIn()
        // The catalogue as the import stores it
        val context = RuntimeEnvironment.getApplication()
        // The stream database is built around a parental-control database and is closed once the
        // rows are written.
        val db = StreamDatabase(context, ParentalControlDatabase(context))
        db.addCategories("live", arrayListOf(CategoryModel().apply { categoryId = "1"; categoryName = "News"; categoryType = "live" },
            CategoryModel().apply { categoryId = "2"; categoryName = "Sports"; categoryType = "live" }), false)
        db.addAllStreams("live", arrayListOf(news, world, sports), false)
        db.close()
    }

    private fun watch(channel: StreamDataModel): StreamLiveExoIJKPlayerActivity {
        // A plain host activity gives the helper a context to start from, and the started intent
        // is then read from its shadow.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        app.util.StreamUtils.playLiveStream(host, channel, channel.categoryId, "live")
        return Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun aChannelPlaysWithItsGuideAndTheListSwitchesChannels() {
        // Turning this off selects the panel's guide, which is where the short EPG request
        // asserted below comes from.
        AppPreferences.putBooleanPref("external_epg", false)
        val player = watch(news)
        waitFor { servers!!.requests().contains("GET http://starshare.org:8080/live/demo/demo123/101.ts") }
        // Both must hold: the next label has text, and the now label no longer reads "No program
        // found".
        waitFor { player.findViewById<TextView>(R.id.tvNextProgram).text.isNotEmpty() && player.findViewById<TextView>(R.id.tvNowProgram).text.toString() != "No program found" }
        val programmes = listOf("Morning Briefing", "World Today", "Business Hour", "Newsroom", "Evening News", "Weather Watch", "Late Edition", "Night Desk")
        val now = player.findViewById<TextView>(R.id.tvNowProgram).text.toString()
        val next = player.findViewById<TextView>(R.id.tvNextProgram).text.toString()
        // Which programme is on depends on the current time, so the labels are only checked to
        // carry one of the known titles with their prefix.
        assertTrue(now, programmes.any { now == "Now: $it" })
        assertTrue(next, programmes.any { next == "Next: $it" })
        assertTrue(servers!!.requests().any { it.endsWith("stream_id=101&action=get_short_epg") })

        // Channel up from number 1 moves to number 2 in the same list, so stream 102 is requested.
        player.onKeyDown(KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP))
        waitFor { servers!!.requests().contains("GET http://starshare.org:8080/live/demo/demo123/102.ts") }
        assertEquals("World Report", BaseExoPlayerActivity.currentStream?.name)
        // The title joins the channel number and the name with a dash.
        assertEquals("2-World Report", player.findViewById<TextView>(R.id.tvTitle).text.toString())

        // With the controls hidden, DPAD_CENTER opens the channel list instead of acting on the
        // controls.
        player.hidePlayerControls()
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        waitFor { (player.supportFragmentManager.findFragmentByTag("channel_list") as? LiveCategoryDialogFragment)?.dialog?.isShowing == true }
        val list = player.supportFragmentManager.findFragmentByTag("channel_list") as LiveCategoryDialogFragment
        val channels = list.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out at 1280 by 720 lets the RecyclerView bind its rows. Without it,
        // findViewHolderForAdapterPosition returns null.
        channels.measure(0, 0); channels.layout(0, 0, 1280, 720)
        assertEquals(2, channels.adapter!!.itemCount) // the News channels
        // Position 0 is Stub News 24, so choosing it switches back from World Report.
        channels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Stub News 24", BaseExoPlayerActivity.currentStream?.name)
        // The list is removed once a channel is picked.
        assertEquals(false, list.isAdded)
        assertEquals("http://starshare.org:8080/live/demo/demo123/101.ts", player.lastPlayingUrl)
    }

    @Test
    fun theImportedGuideGivesNowAndNextWithoutAskingThePanel() {
        // the guide as the XMLTV import stores it (EpgDatabase's epg table), on air around now
        val time = java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // at starts half an hour before now. Match Day therefore runs from 30 minutes ago to 30
        // minutes ahead and is on now, and Highlights follows it as next.
        val hour = 3_600_000L
        val at = System.currentTimeMillis() - hour / 2
        val guide = app.database.EpgDatabase(RuntimeEnvironment.getApplication())
        listOf("Match Day", "Highlights").forEachIndexed { i, title ->
            guide.writableDatabase.insert("epg", null, android.content.ContentValues().apply {
                put("title", title); put("channel_id", "sportsone.stub")
                // Times are UTC in yyyyMMddHHmmss followed by " +0000". An i of 0 spans at to at
                // plus one hour, and an i of 1 spans the following hour.
                put("start", time.format(at + i * hour) + " +0000"); put("stop", time.format(at + (i + 1) * hour) + " +0000")
            })
        }
        val player = watch(sports) // pref external_epg is on by default: the imported guide
        waitFor { servers!!.requests().contains("GET http://starshare.org:8080/live/demo/demo123/103.ts") }
        waitFor { player.findViewById<TextView>(R.id.tvNextProgram).text.startsWith("Next") }
        assertEquals("Now: Match Day", player.findViewById<TextView>(R.id.tvNowProgram).text.toString())
        assertEquals("Next: Highlights", player.findViewById<TextView>(R.id.tvNextProgram).text.toString())
        // Not a single get_short_epg request shows the imported rows were enough.
        assertTrue(servers!!.requests().none { "get_short_epg" in it })
    }
}
