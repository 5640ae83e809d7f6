/*
 * Plays media end to end under Robolectric, with stub servers started once for the class that
 * answer the panel's requests and log each one, so tests can check which stream URLs were fetched.
 * Most tests sign the demo profile in, open a movie's detail screen and press Play as a user
 * would, then build the player activity from the intent that screen started. Depending on the
 * "movie_player_name" preference the player runs ExoPlayer, reached through exoOf, or the IJK
 * engine, which starts only once startSurface hands it a surface. Leaving through leave makes the
 * player save its position, which the tests read back from the recent-watch database or the view
 * model.
 */
package com.velbevel.devplayer.players

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.AppTestRunner
import app.database.AppPreferences
import app.database.ParentalControlDatabase
import app.database.RecentWatchDatabase
import app.database.UserPreferences
import app.util.StreamUtils
import com.altvmobile.xtream.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.ServerInfo
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.models.UserInfo
import com.velbevel.devplayer.players.exo.BaseExoPlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.players.exo.TrackSelectionDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServers
import java.nio.file.Paths
import java.time.Duration

/** Playing a movie, an episode or a timeshift in the app's own players (ExoPlayer, IJK). */
@RunWith(AppTestRunner::class)
class PlayerTest {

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

        /** Signs the panel account in as the login screen stores it. */
        fun logIn() {
            // The user is stored with status "Active" and the "Home" argument, then the server
            // info is stored with the base URL every stream URL is built from.
            UserPreferences.saveUserInfo(UserInfo().apply { username = "demo"; password = "demo123"; status = "Active" }, "Home")
            UserPreferences.saveServerInfo(ServerInfo(), "http://starshare.org:8080/")
        }

        /**
         * Shared with PlayerRulesTest through the companion: up to 100 tries, each advancing the
         * main looper by 100 ms and sleeping 50 ms; it returns without failing when time runs out.
         */
        fun waitFor(what: () -> Boolean) {
            repeat(100) {
                if (what()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
        }

        /**
         * Null when no toast was shown or when the latest toast's view has no view with the id
         * text.
         */
        fun toastText(): String? =
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()
    }

    @Before
    fun setUp() = logIn()

    private fun movie(id: String = "201") = StreamDataModel().apply {
        // Category "10" matches the category_id the detail screen is given in playFromDetail.
        name = "The Last Signal"; streamId = id; streamType = "movie"; containerExtension = "mp4"; categoryId = "10"
    }

    /** Opens the movie's detail screen and presses Play, as the user does; returns the player it opens. */
    private fun playFromDetail(model: StreamDataModel): StreamExoIJKPlayerActivity {
        val detailIntent = Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity::class.java)
            .putExtra("model", model).putExtra("type", "movie").putExtra("category_id", "10")
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java, detailIntent).setup().get()
        // A condition that never holds, so all 100 rounds run, 10 s of looper time, and the detail
        // screen's loads finish before Play is pressed.
        waitFor { false }
        detail.findViewById<View>(R.id.layoutPlay).performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        // The player is built from the intent the Play click recorded, so it gets the extras the
        // detail screen put in.
        return Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    /** The device creates the IJK render view's surface once it is on screen; the engine then plays. */
    private fun startSurface(player: BaseExoPlayerActivity): com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper {
        val helper = player.playerBinding.videoView
        // The shadow SurfaceView exposes a fake holder; its callbacks are copied to a list first,
        // so the loop runs over a fixed snapshot of them.
        val holder = shadowOf(helper.renderView!!.view as SurfaceView).fakeSurfaceHolder
        // Reports the surface as created, then changed to 1280 by 720, as a device would once the
        // view is on screen.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, 1, 1280, 720) }
        waitFor { helper.isPlaying }
        return helper
    }

    /**
     * Both steps assert non-null, so this throws when the view model holds no ExoPlayer, as on the
     * IJK path.
     */
    private fun exoOf(player: BaseExoPlayerActivity) = player.playerViewModel.exoPlayer!!.exoPlayer!!

    /** Back as the user presses it: the first press hides the controls, the next one leaves. */
    private fun leave(player: Activity) {
        // The second press is skipped once the first has already finished the activity.
        repeat(2) { if (!player.isFinishing) player.onBackPressed() }
        waitFor { player.isFinishing }
    }

    @Test
    fun aMovieStreamsFromThePanelAndResumesWhereItWasLeft() {
        val player = playFromDetail(movie())
        val exo = exoOf(player)
        waitFor { exo.playbackState == Player.STATE_READY }
        // The servers' log shows the player fetched the URL StreamUtils builds for stream 201.
        assertTrue(servers!!.requests().contains("GET http://starshare.org:8080/movie/demo/demo123/201.mp4"))
        assertTrue(exo.playWhenReady)

        // 1.5 s of looper time plays the movie past the 1000 ms checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        leave(player)
        val continueWatching = player.playerViewModel.repository.recentWatchDatabase.getRecentWatches("movie")
        assertEquals(listOf("The Last Signal"), continueWatching.map { it.name })
        val saved = continueWatching[0].watchTime!!.toLong()
        assertTrue(saved > 1000)

        val again = playFromDetail(movie())
        // A saved position makes the second start show a resume dialog; accepting it plays from at
        // least the saved position.
        val resume = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(resume.isShowing)
        resume.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val exo2 = exoOf(again)
        waitFor { exo2.playbackState == Player.STATE_READY }
        assertTrue(exo2.currentPosition >= saved)
    }

    @Test
    fun tracksAndAspectRatioAreChosenFromTheControls() {
        val player = playFromDetail(movie())
        val exo = exoOf(player)
        waitFor { exo.playbackState == Player.STATE_READY }

        player.findViewById<View>(R.id.exo_subtitle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The subtitle button adds a TrackSelectionDialog fragment; exactly one must be present.
        val dialog = (player.supportFragmentManager.fragments.single { it is TrackSelectionDialog } as DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        val views = ArrayList<View>()
        // Walks the dialog's view tree depth first, parent before its children.
        fun collect(v: View) { views.add(v); if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(dialog.window!!.decorView)
        // A header is a TextView placed directly before a TrackSelectionView in that walk.
        val headers = views.indices.filter { views.getOrNull(it + 1) is TrackSelectionView }.map { (views[it] as TextView).text.toString() }
        assertEquals(listOf("Audio", "Video"), headers) // the sample stream's tracks
        val audio = views[views.indexOfFirst { it is TextView && it.text.toString() == "Audio" } + 1] as TrackSelectionView
        audio.getChildAt(0).performClick() // "None"
        // The positive button applies the choice, which disables the audio track type.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(exo.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO))

        player.findViewById<View>(R.id.aspectButton).performClick()
        // One click moves the stored aspect ratio from its fallback of 1 to 2, and the player view
        // switches to the fixed-height resize mode.
        assertEquals(2, AppPreferences.prefs!!.getInt("exoAspectRatio", 1))
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, player.exoBinding.playerView.resizeMode)
    }

    @Test
    fun anEndedEpisodeOffersTheNextOneAndPlaysIt() {
        // A bare activity is the caller of startPlayer; the intent it records opens the player.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val episodes = arrayListOf(
            EpisodeSeasonModel().apply { id = 3011; title = "Moving In"; containerExtension = "mp4"; seasonNumber = 1 },
            EpisodeSeasonModel().apply { id = 3012; title = "The Fence"; containerExtension = "mp4"; seasonNumber = 1 })
        val series = StreamDataModel().apply { name = "Stub Street"; seriesId = "301"; streamType = "series" }
        // The first episode is started with the whole list, so the player has an episode to offer
        // next.
        StreamUtils.startPlayer(host, episodes[0], episodes, series)
        val player = Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val exo = exoOf(player)
        waitFor { exo.playbackState == Player.STATE_ENDED }
        assertTrue(servers!!.requests().contains("GET http://starshare.org:8080/series/demo/demo123/3011.mp4"))

        // The up-next offer is a dialog fragment added under the tag "dialog".
        waitFor { player.supportFragmentManager.findFragmentByTag("dialog") != null }
        val upNext = (player.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog!!
        assertTrue(upNext.isShowing)
        player.exoBinding.playerView.showController() // the user brings up the controls while the countdown runs
        // Eleven seconds of looper time let the countdown run out even though the controls were
        // brought up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor { servers!!.requests().contains("GET http://starshare.org:8080/series/demo/demo123/3012.mp4") }
        // BaseExoPlayerActivity keeps the playing episode in a static, which now names the second
        // episode.
        assertEquals("The Fence", BaseExoPlayerActivity.currentEpisode?.title)
        assertTrue(servers!!.requests().contains("GET http://starshare.org:8080/series/demo/demo123/3012.mp4"))
    }

    @Test
    fun theDefaultPlayerPlaysThroughIjkAndSavesItsPosition() {
        // With this player name, playback goes to the IJK engine instead of ExoPlayer.
        AppPreferences.putStringPref("movie_player_name", "Default Player")
        val player = playFromDetail(movie())
        assertTrue(player.isDefaultPlayer())
        val helper = startSurface(player)
        assertEquals("http://starshare.org:8080/movie/demo/demo123/201.mp4", helper.uri.toString())
        assertEquals("The Last Signal", player.playerBinding.controls.tvTitle.text.toString())

        // The position is set on the IJK helper; leaving saves it as the movie's watch time.
        helper.seekTo(2500)
        leave(player)
        assertEquals(2500L, player.playerViewModel.getWatchTime("201"))
    }

    @Test
    fun errorPaths() {
        // A stream the panel does not have: the player says so
        val missing = playFromDetail(movie("999"))
        // Stream 999 has no canned answer, so the fetch fails and the player shows this toast.
        waitFor { toastText() != null }
        assertEquals("Playback error.", toastText())
        assertTrue(servers!!.requests().contains("GET http://starshare.org:8080/movie/demo/demo123/999.mp4"))
        // Requests counted before a 10 s wait; the same count after it shows the player did not
        // try again.
        val tries = servers!!.requests().count { it == "GET http://starshare.org:8080/movie/demo/demo123/999.mp4" }
        waitFor { false } // a lasting fault: the player does not prepare it again and again
        assertEquals(tries, servers!!.requests().count { it == "GET http://starshare.org:8080/movie/demo/demo123/999.mp4" })
        leave(missing)

        // The IJK engine knows no tracks of the stream: its track choice says there are none
        AppPreferences.putStringPref("movie_player_name", "Default Player")
        val ijk = playFromDetail(movie())
        val helper = startSurface(ijk)
        // On the IJK player this button opens its track dialog, which shows both no-track messages
        // here.
        ijk.playerBinding.controls.shuffleButton.performClick()
        val tracks = ShadowDialog.getLatestDialog()
        assertTrue(tracks.isShowing)
        assertEquals(View.VISIBLE, tracks.findViewById<View>(R.id.tvNoAudioTrack).visibility)
        assertEquals(View.VISIBLE, tracks.findViewById<View>(R.id.tvNoSubtitleTrack).visibility)
        tracks.dismiss()

        // Left at the very start (100 ms or less): no watch time is kept
        helper.seekTo(100)
        // Left at 100 ms, which falls under the bound given in the comment above, so no
        // recent-watch row is written.
        leave(ijk)
        assertFalse(ijk.playerViewModel.repository.recentWatchDatabase.hasRecentWatch("201", "movie"))
    }
}
