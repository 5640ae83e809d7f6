/*
 * Opens catch-up for a stream id and checks the archive request, the list of days and the choice
 * of a day. It then plays a programme through the stream player and checks that the player
 * requested the timeshift URL. A second test checks that a channel with no archive shows the empty
 * view. open passes the stream id as the stream_id extra, and rows lays out a list tall enough for
 * every adapter item to have a bound view.
 */
package com.velbevel.devplayer.players

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTestRunner
import com.altvmobile.xtream.R
import com.google.android.exoplayer2.Player
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.players.PlayerTest.Companion.logIn
import com.velbevel.devplayer.players.PlayerTest.Companion.waitFor
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers
import java.nio.file.Paths

/** Catch-up: a channel's archive by day, a programme of it played as a timeshift. */
@RunWith(AppTestRunner::class)
class CatchUpTest {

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

    private fun open(streamId: String): CatchUpActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CatchUpActivity::class.java).putExtra("stream_id", streamId)
        return Robolectric.buildActivity(CatchUpActivity::class.java, intent).setup().get()
    }

    private fun rows(list: RecyclerView): List<View> {
        // At 1280×4000 every item gets a view holder. If an item were not laid out,
        // findViewHolderForAdapterPosition would return null and !! would throw.
        list.measure(0, 0); list.layout(0, 0, 1280, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun aProgrammeOfAnEarlierDayPlaysAsTimeshift() {
        logIn()
        val catchUp = open("101")
        waitFor { catchUp.adapter != null }
        assertTrue(servers!!.requests().contains(
            "GET http://starshare.org:8080/player_api.php?username=demo&password=demo123&stream_id=101&action=get_simple_data_table"))
        // Four days in all, and the last one (today) is selected first.
        assertEquals(4, catchUp.dateList.size) // three days of archive and today
        assertEquals(catchUp.dateList.last(), catchUp.selectedDate)

        // The date picker of the app bar: the day before
        catchUp.binding.includeAppBar.optionLayout.performClick()
        val dates = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // With four days ending in today at index 3, index 2 is the day before.
        rows(dates)[2].performClick()
        val day = catchUp.dateList[2]
        assertEquals(day, catchUp.selectedDate)
        val programmes = rows(catchUp.binding.recyclerView)
        val first = title(programmes[0]) // titles arrive Base64 encoded
        assertTrue(first, first in listOf("Morning Briefing", "World Today", "Business Hour", "Newsroom", "Evening News", "Weather Watch", "Late Edition", "Night Desk"))
        // Each listing whose start begins with the chosen day's string must have exactly one row.
        assertTrue(catchUp.listings.filter { it.start!!.startsWith(day) }.size == programmes.size)

        programmes[0].performClick()
        val started = shadowOf(catchUp).nextStartedActivity
        assertEquals("timeshift", started.getStringExtra("type"))
        // The player receives the same title that the row shows.
        assertEquals(first, started.getStringExtra("title"))
        val url = started.getStringExtra("url")!!
        // The URL must hold a number, the chosen day with an hh-mm time, and the stream id with
        // .ts.
        assertTrue(url, url.matches(Regex("http://starshare.org:8080/timeshift/demo/demo123/\\d+/$day:\\d\\d-\\d\\d/101.ts")))
        val player = Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, started).setup().get()
        val exo = player.playerViewModel.exoPlayer!!.exoPlayer!!
        // The player is ready only after loading the stream, so the URL must appear in the
        // server's request log.
        waitFor { exo.playbackState == Player.STATE_READY }
        assertTrue(servers!!.requests().contains("GET $url"))
    }

    @Test
    fun aChannelWithoutArchiveShowsNoProgrammes() {
        logIn()
        val catchUp = open("102")
        // Both conditions are needed, because the empty view is shown only after the response is
        // handled and the progress bar is hidden.
        waitFor { servers!!.requests().any { it.endsWith("stream_id=102&action=get_simple_data_table") } &&
            catchUp.binding.includeProgressBar.contentLayout.visibility == View.GONE }
        assertEquals(View.VISIBLE, catchUp.binding.includeNoDataView.secondGroup.visibility)
        assertEquals(View.GONE, catchUp.binding.recyclerView.visibility)
    }
}
