/*
 * Checks two rules the players rely on, with no stub servers running. The first is how StreamUtils
 * builds movie, live, episode, timeshift and playlist URLs from the signed-in profile's base URL,
 * user name and password. The second is how the release coroutines keep watch time when a player
 * is left. That test builds a player activity only to get its view model and recent-watch
 * database, then calls the coroutines directly under runBlocking, so each save is done before the
 * next assertion.
 */
package com.velbevel.devplayer.players

import android.content.Intent
import app.AppTestRunner
import app.database.AppPreferences
import app.player.release.releaseMoviesCoroutine
import app.player.release.releaseSeriesCoroutine
import app.util.StreamUtils
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.PlayerTest.Companion.logIn
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The rules the players rest on: the stream URLs built from the profile, and the watch time kept on leaving. */
@RunWith(AppTestRunner::class)
class PlayerRulesTest {

    /**
     * Signs in with PlayerTest's profile, whose base URL, user name and password appear in every
     * URL below.
     */
    @Before
    fun setUp() = logIn()

    @Test
    fun streamUrlsAreBuiltFromTheProfile() {
        val movie = StreamDataModel().apply { streamId = "201"; streamType = "movie" }
        assertEquals("http://starshare.org:8080/movie/demo/demo123/201.mp4", StreamUtils.buildMovieUrl(movie)) // no extension: mp4
        movie.containerExtension = "mkv"
        assertEquals("http://starshare.org:8080/movie/demo/demo123/201.mkv", StreamUtils.buildMovieUrl(movie))
        // A live stream also goes through buildMovieUrl; it sits under /live/ and ends in .ts.
        val live = StreamDataModel().apply { streamId = "101"; streamType = "live" }
        assertEquals("http://starshare.org:8080/live/demo/demo123/101.ts", StreamUtils.buildMovieUrl(live))
        // An episode is addressed by its numeric id under /series/, with .mp4 as for a movie
        // without an extension.
        assertEquals("http://starshare.org:8080/series/demo/demo123/3011.mp4",
            StreamUtils.buildSeriesUrl(EpisodeSeasonModel().apply { id = 3011 }))

        // A programme of the archive: its length in minutes and its start, in the panel's form
        val programme = EpgListing().apply { start = "2026-12-10 20:30:00"; end = "2026-12-10 21:15:00" }
        // 20:30 to 21:15 gives 45 minutes; the start shows its date and its time joined by a
        // colon, with a dash in place of the colon inside the time.
        assertEquals("http://starshare.org:8080/timeshift/demo/demo123/45/2026-12-10:20-30/101.ts", StreamUtils.buildTimeshiftUrl(programme, "101"))
        // Without an end the length cannot be worked out, and the result is an empty string.
        assertEquals("", StreamUtils.buildTimeshiftUrl(EpgListing().apply { start = "2026-12-10 20:30:00" }, "101"))

        // The live format chosen in the settings: none gives the panel's bare form; the archive stays .ts
        AppPreferences.putStringPref("live_format", "")
        // The empty format drops both the /live/ segment and the extension.
        assertEquals("http://starshare.org:8080/demo/demo123/101", StreamUtils.buildLiveUrl("101"))
        assertTrue(StreamUtils.buildTimeshiftUrl(programme, "101").endsWith("/101.ts"))

        // An M3U playlist's entries carry their own URL
        AppPreferences.putStringPref("login_type", "xtream code m3u")
        // The whole stream id comes back unchanged as the URL, space included.
        val entry = StreamDataModel().apply { streamId = "http://example.stub/film one.mp4"; streamType = "movie" }
        assertEquals("http://example.stub/film one.mp4", StreamUtils.buildMovieUrl(entry))
    }

    @Test
    fun watchTimeIsKeptOncePerItemAndTheEpisodeMarksItsSeries() {
        val movie = StreamDataModel().apply { name = "The Last Signal"; streamId = "201"; streamType = "movie"; containerExtension = "mp4" }
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamExoIJKPlayerActivity::class.java)
            .putExtra("model", movie).putExtra("type", "movie")
        // setup runs the activity through create, start and resume; only its view model is used
        // afterwards.
        val viewModel = Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, intent).setup().get().playerViewModel
        val recent = viewModel.repository.recentWatchDatabase

        // The first argument is false in the saves that are kept; with true, as below, nothing is
        // stored.
        runBlocking { releaseMoviesCoroutine(false, 5000, movie, viewModel, true) }
        runBlocking { releaseMoviesCoroutine(false, 9000, movie, viewModel, true) }
        assertEquals(1, recent.getRecentWatches("movie").size) // the second leave updates the first
        assertEquals(9000L, viewModel.getWatchTime("201"))
        runBlocking { releaseMoviesCoroutine(true, 12000, movie, viewModel, true) } // still buffering: not kept
        assertEquals(9000L, viewModel.getWatchTime("201"))

        val series = StreamDataModel().apply { name = "Stub Street"; seriesId = "301"; streamType = "series" }
        val episode = EpisodeSeasonModel().apply { id = 3012; title = "The Fence"; seasonNumber = 1 }
        // An episode's time is kept under the episode id, and its series is added to the series
        // list of the recent watches.
        runBlocking { releaseSeriesCoroutine(false, 7000, episode, viewModel, true, series) }
        assertEquals(7000L, viewModel.getSeriesWatchTime(3012))
        assertEquals(listOf("Stub Street"), recent.getRecentWatches("series").map { it.name })
        // Only episode 3012 was left, so episode 3011 has no row.
        assertFalse(recent.hasSeriesRecentWatch(3011))

        // Another profile keeps its own progress of the same episode
        val firstProfile = AppPreferences.getStringPref("userId", "-1")
        AppPreferences.putStringPref("userId", "second")
        runBlocking { releaseSeriesCoroutine(false, 4000, episode, viewModel, true, series) }
        // Under another profile id the same episode gets its own time.
        assertEquals(4000L, viewModel.getSeriesWatchTime(3012))
        AppPreferences.putStringPref("userId", firstProfile)
        // Back under the first profile the 7000 is unchanged, so the second profile's save did not
        // overwrite it.
        assertEquals(7000L, viewModel.getSeriesWatchTime(3012))
    }
}
