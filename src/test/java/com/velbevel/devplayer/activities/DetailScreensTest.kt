/*
 * Drives the movie, series, actor and trailer screens under Robolectric against stub servers,
 * started once for the class, that answer from the canned data under stubs/data. Each test signs a
 * demo profile in and opens a detail screen through open, with the same "type" and "model" extras
 * the catalogue passes. It then polls with waitFor until the screen's background loads have filled
 * its views, and only then asserts on them. Screens opened this way are kept in a list, so each
 * later open and the @After step pause, stop and destroy the ones before. Screens started from a
 * detail screen (player, actor page, trailer) are checked through the intents Robolectric records,
 * and are built from those intents where their content matters.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTestRunner
import app.database.AppPreferences
import app.database.ParentalControlDatabase
import app.database.RecentWatchDatabase
import app.database.StreamDatabase
import app.database.UserPreferences
import app.ui2.ImagePagerAdapter
import app.ui2.StreamListAdapter
import app.util.ImageLoadCallback
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers
import java.nio.file.Paths
import java.time.Duration

/** Movie details, series details with seasons and episodes, actor page, trailer. */
@RunWith(AppTestRunner::class)
class DetailScreensTest {

    companion object {
        /**
         * Shared by every test of the class; nullable so that stopServers does nothing if start
         * never assigned it.
         */
        private var servers: StubServers? = null

        @BeforeClass @JvmStatic
        fun startServers() {
            // Started before any test, so the screens' network loads have canned answers for the
            // whole class.
            servers = StubServers.start(Paths.get("stubs/data"))
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            servers?.close()
        }
    }

    /**
     * A getter, so each use returns whichever application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every screen finds a signed-in profile; commit writes
     * synchronously, before any screen reads it.
     */
    @Before
    fun signIn() {
        UserPreferences.editor!!.putString("username", "demo").putString("password", "demo123")
            .putString("url", "http://starshare.org:8080/").commit()
        // Profile id "1" is the user id under which the recent-watch row in the
        // last-watched-episode test is written, so that row belongs to this profile.
        AppPreferences.putStringPref("userId", "1")
    }

    /**
     * Polls up to 100 times: each miss advances the main looper by 100 ms and sleeps 50 ms of real
     * time so background threads can post results, at most 10 s of looper time and 5 s of wall
     * time. When time runs out it returns without failing, so the assertions that follow are what
     * fail.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Collects the non-blank texts of a view tree depth first, in child order; a view that is not
     * VISIBLE is dropped together with its whole subtree, so hidden labels never appear.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Controllers of the activities opened by open, newest last; between calls it holds at most
     * one because open clears it first.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /** Goes back from the screens opened so far, then opens a stream as the catalogue lists give it to the detail screens (ClickHandler: extras "type" and "model"). */
    private inline fun <reified A : Activity> open(model: StreamDataModel, type: String): A {
        // Tears the previous screen down first, so two detail screens never run at once within a
        // test.
        leave()
        // The controller is added to the list before setup runs, so leave can reach it as soon as
        // it exists.
        return Robolectric.buildActivity(A::class.java, Intent(app, A::class.java).putExtra("type", type).putExtra("model", model))
            .also { screens.add(it) }.setup().get()
    }

    @After
    fun leave() {
        // Pause, stop and destroy are called in the order a resumed activity goes through when it
        // closes.
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
    }

    /**
     * Category "10" puts these movies in one category, so the detail screen's row of the
     * category's movies finds every stored one.
     */
    private fun movie(id: String, name: String) =
        StreamDataModel().apply { streamId = id; this.name = name; streamType = "movie"; categoryId = "10" }

    /**
     * tmdb stays null unless given, which is how a test gets a series without a TMDB id.
     */
    private fun series(id: String, name: String, tmdb: Int? = null) =
        StreamDataModel().apply { seriesId = id; this.name = name; streamType = "series"; categoryId = "20"; tmdbId = tmdb }

    private fun episodeTitles(list: RecyclerView): List<String> {
        // measure(0, 0) passes unspecified specs and layout gives a 1000 by 5000 box, tall enough
        // for every episode row to be bound; without a layout pass the RecyclerView has no
        // children to read.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.altvmobile.xtream.R.id.tvTitle).text.toString() }
    }

    @Test
    fun movieDetailShowsThePanelsInfoTogglesTheFavouriteAndPlays() {
        val catalogue = StreamDatabase(app, ParentalControlDatabase(app))
        // Stores the category's two movies as a catalogue load would, so the detail screen's row
        // has both to list.
        catalogue.addAllStreams("movie", arrayListOf(movie("201", "The Last Signal"), movie("202", "Night Runner")), false)
        val screen = open<MovieDetailActivity>(movie("201", "The Last Signal"), "movie")
        // The info fields and the row are filled asynchronously; asserting before both are set
        // would read empty views.
        waitFor { screen.binding.infoLayout.director.text.isNotEmpty() && screen.binding.recyclerView.adapter != null }

        assertEquals("Cara Fake", screen.binding.infoLayout.director.text.toString())
        assertEquals("Action, Thriller", screen.binding.infoLayout.genre.text.toString())
        assertEquals("A radio engineer picks up a signal that should not exist.", screen.binding.plotText.text.toString())
        // the row of the category's movies, from the stored catalogue
        assertEquals(listOf("The Last Signal", "Night Runner"), (screen.binding.recyclerView.adapter as StreamListAdapter).streams.map { it.name })

        screen.binding.includeFavPlaylistTrailerLayout.layoutFavourite.performClick()
        // The favourite is written asynchronously, so the database is polled before the assertion.
        waitFor { catalogue.isFavourite(screen.streamModel!!) }
        assertTrue(catalogue.isFavourite(screen.streamModel!!))

        screen.binding.includeTopDetails.ivPlay.performClick()
        // Play does not launch anything under Robolectric; the started intent is recorded and read
        // back with nextStartedActivity.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(StreamExoIJKPlayerActivity::class.java.name, player.component?.className)
        assertEquals("201", player.getParcelableExtra<StreamDataModel>("model")?.streamId)
    }

    @Test
    fun movieWithoutTrailerOrTmdbIdShowsNeitherAndTheTrailerScreenNeedsAnId() {
        // Movie 203 is answered with neither a trailer nor a TMDB id.
        val screen = open<MovieDetailActivity>(movie("203", "Laugh Track"), "movie")
        waitFor { screen.binding.infoLayout.director.text.isNotEmpty() }
        // Two more seconds of looper time let any late trailer or TMDB load finish, so the absence
        // checks below are not passing only because a load has not come back yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(View.GONE, screen.binding.includeFavPlaylistTrailerLayout.layoutWatchTrailer.visibility)
        assertNull(screen.binding.castRv.adapter)
        assertNull(screen.viewModel.tmdbInfo.value)
        // no backdrops from the panel nor TMDB: the panel's cover
        assertEquals(listOf("http://starshare.org:8080/images/poster.png"), screen.backdropList)

        // Of two backdrops, the pager goes on to the second once the first has loaded, not when it fails
        screen.backdropList.add("http://starshare.org:8080/images/backdrop.png")
        // Rebuilds the pager over the list that now holds two entries.
        screen.setupBackdropPager()
        val pager = screen.binding.includeTopDetails.viewPager
        // The Glide callback for page 0 of the pager's own adapter, driven by hand below instead
        // of by a real image load.
        val firstPage = ImageLoadCallback(ImagePagerAdapter.ImageLoadListener(null, pager.adapter as ImagePagerAdapter, 0))
        // A failed load of the first image leaves the pager on page 0.
        firstPage.onLoadFailed(null, screen.backdropList[0], DrawableImageViewTarget(ImageView(app)), true)
        assertEquals(0, pager.currentItem)
        // A successful load of page 0 moves the pager on to page 1.
        firstPage.onResourceReady(ColorDrawable(), screen.backdropList[0], null, DataSource.REMOTE, true)
        assertEquals(1, pager.currentItem)

        // Built with no extras: without a trailer id the trailer screen finishes at once.
        val noTrailer = Robolectric.buildActivity(YouTubePlayerActivity::class.java, Intent(app, YouTubePlayerActivity::class.java)).setup().get()
        assertTrue(noTrailer.isFinishing)
    }

    @Test
    fun seriesDetailListsASeasonsEpisodesInOrderAndPlaysOne() {
        // The answer for series 301 has two seasons of two episodes each.
        val screen = open<SeriesDetailActivity>(series("301", "Stub Street"), "series")
        waitFor { screen.binding.rvEpisodes.adapter != null }
        // Each row is titled with the series name, the SxxEyy code and the episode name, in
        // episode order.
        assertEquals(listOf("Stub Street - S01E01 - Moving In", "Stub Street - S01E02 - The Fence"),
            episodeTitles(screen.binding.rvEpisodes))

        screen.binding.tvSeasonTitle.performClick()
        // The season title opens a dialog listing the seasons; ShadowDialog returns the latest one
        // shown.
        val seasons = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.altvmobile.xtream.R.id.recyclerView)
        // Laid out by hand, like episodeTitles, so its rows exist to be read and clicked.
        seasons.measure(0, 0); seasons.layout(0, 0, 1000, 1000)
        assertEquals(listOf("Season 1", "Season 2"), (0 until seasons.childCount).map { texts(seasons.getChildAt(it)).first() })
        // Picking the second row switches the episode list to season 2 on the same screen.
        seasons.getChildAt(1).performClick()
        assertEquals(listOf("Stub Street - S02E01 - Back Again", "Stub Street - S02E02 - Block Party"),
            episodeTitles(screen.binding.rvEpisodes))

        // The second episode of season 2; the player gets the chosen episode under
        // "episode_model".
        screen.binding.rvEpisodes.getChildAt(1).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(StreamExoIJKPlayerActivity::class.java.name, player.component?.className)
        assertEquals("Block Party", player.getParcelableExtra<com.velbevel.devplayer.models.EpisodeSeasonModel>("episode_model")?.name)
    }

    @Test
    fun seriesOpensAtTheLastWatchedEpisodeSortsByThePreferenceAndHandlesMissingInfo() {
        // what the player stores when an episode of season 2 was watched (ReleaseSeriesCoroutine)
        RecentWatchDatabase(app, ParentalControlDatabase(app)).writableDatabase.insert("table_recent_watches", null,
            RecentWatchDatabase.toStreamValues(series("301", "Stub Street").apply { sortOrder = 3022; position = 2 }, "1"))
        // The row above is stored under user "1", the id signIn sets, so this screen treats series
        // 301 as watched and opens at the stored episode instead of at season 1.
        val watched = open<SeriesDetailActivity>(series("301", "Stub Street"), "series")
        waitFor { watched.binding.rvEpisodes.adapter != null }
        assertEquals("Season 2", watched.binding.tvSeasonTitle.text.toString())
        assertEquals("Play - S2E2", watched.binding.tvPlay.text.toString())

        // Written before the next screen is opened, so that screen's episode list is built under
        // it; this stored value yields the reverse order asserted below.
        AppPreferences.editor!!.putString("episodeSort", "3").commit()
        val descending = open<SeriesDetailActivity>(series("302", "The Verdict"), "series")
        waitFor { descending.binding.rvEpisodes.adapter != null }
        assertEquals(listOf("The Verdict - S01E03 - Case Three", "The Verdict - S01E02 - Case Two", "The Verdict - S01E01 - Case One"),
            episodeTitles(descending.binding.rvEpisodes))
        // Series 302 is built without a TMDB id, and its cast row stays hidden.
        assertEquals(View.GONE, descending.binding.rvCast.visibility)

        // Series 399 has no canned answer: the screen shows its no-episodes message and never
        // attaches an episode adapter.
        val unknown = open<SeriesDetailActivity>(series("399", "Gone Show"), "series")
        waitFor { unknown.binding.tvNoEpisodes.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, unknown.binding.tvNoEpisodes.visibility)
        assertNull(unknown.binding.rvEpisodes.adapter)
    }

    @Test
    fun castMemberOpensTheActorsPageFromTmdb() {
        val screen = open<MovieDetailActivity>(movie("201", "The Last Signal"), "movie")
        waitFor { screen.binding.castRv.adapter != null }
        val cast = screen.binding.castRv
        // Laid out so that the first cast card exists as a child.
        cast.measure(0, 0); cast.layout(0, 0, 1000, 1000)
        // A cast card shows two visible texts, the actor's name first.
        assertEquals(listOf("Ada Stub", "Mara"), texts(cast.getChildAt(0)))

        cast.getChildAt(0).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PersonCastInfoActivity::class.java.name, intent.component?.className)
        // Built from the recorded intent, so the actor screen gets exactly the extras the cast
        // click put in.
        val actor = Robolectric.buildActivity(PersonCastInfoActivity::class.java, intent).setup().get()
        // Polls until the person details from TMDB have reached the screen.
        waitFor { actor.binding.tvDescription.text.isNotEmpty() }

        assertEquals("Ada Stub", actor.binding.details.tvName.text.toString())
        assertEquals("Acting", actor.binding.details.tvKnownFor.text.toString())
        assertEquals("Ada Stub is an actress known for thrillers and family dramas.", actor.binding.tvDescription.text.toString())
        assertEquals("1985-04-12", actor.binding.details.tvDateOfBirth.text.toString())
        assertEquals("Zurich, Switzerland", actor.binding.details.tvPlaceOfBirth.text.toString())
    }

    @Test
    fun trailerButtonHandsTheMoviesTrailerIdToTheYouTubePlayer() {
        val screen = open<MovieDetailActivity>(movie("201", "The Last Signal"), "movie")
        // The trailer id is known only after the panel info has reached streamModel, so the button
        // is pressed after that.
        waitFor { !screen.streamModel?.youtubeTrailer.isNullOrEmpty() }
        screen.binding.includeFavPlaylistTrailerLayout.layoutWatchTrailer.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(YouTubePlayerActivity::class.java.name, intent.component?.className)

        val trailer = Robolectric.buildActivity(YouTubePlayerActivity::class.java, intent).setup().get()
        // The trailer screen takes its id from the extras the detail screen put in the intent.
        assertEquals("dQw4w9WgXcQ", trailer.trailerId)
        // a device reports its network, then the IFrame page in the player's WebView reports it is ready
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
        // Walks the player view's tree level by level, each level the children of the previous
        // level's ViewGroups, stopping at the first empty level, and takes the first WebView
        // found.
        val webView = generateSequence(listOf<View>(trailer.binding.player)) { views ->
            views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().first()
        // The object the player registered on its WebView under that name; calling it plays the
        // part of the IFrame page.
        val page = shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        page.sendYouTubeIFrameAPIReady()
        page.sendReady()
        shadowOf(Looper.getMainLooper()).idle()

        // The video is loaded with the trailer id and a start of 0.0 seconds, and the screen stays
        // open.
        assertEquals("javascript:loadVideo('dQw4w9WgXcQ',0.0)", shadowOf(webView).lastLoadedUrl)
        assertFalse(trailer.isFinishing)
    }
}
