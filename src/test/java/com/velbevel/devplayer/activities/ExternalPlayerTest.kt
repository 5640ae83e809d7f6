/*
 * Robolectric tests that check a player choice is saved in preferences and then carried, with a
 * stream URL built from the saved account, into the intent that starts playback. The selection,
 * movie-detail, player-list and launcher activities are each driven as a user would drive them.
 * One stub server set serves every test in the class. Helpers put fake video apps into the shadow
 * PackageManager, write login values, and pick spinner entries by label. waitFor polls a condition
 * while it advances the main looper, because loading happens off the test thread. Results are read
 * from the next started activity's intent or from ExternalPlayerDatabase.
 */
package com.velbevel.devplayer.activities

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import app.AppTestRunner
import app.database.AppPreferences
import app.database.ExternalPlayerDatabase
import app.database.UserPreferences
import com.altvmobile.xtream.R
import app.util.StreamUtils
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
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
import org.robolectric.shadows.ShadowDialog
import stubs.StubServers
import java.nio.file.Paths
import java.time.Duration

/** Default player per content type, managing external players, playing in an external app. */
@RunWith(AppTestRunner::class)
class ExternalPlayerTest {

    companion object {
        /**
         * The field lives in the companion so the servers start once for the whole class and not
         * once per test. It is nullable so stopServers skips close when start threw.
         */
        private var servers: StubServers? = null

        @BeforeClass @JvmStatic
        fun startServers() {
            // The path is relative, so it resolves against the working directory of the test run.
            servers = StubServers.start(Paths.get("stubs/data"))
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            servers?.close()
        }
    }

    /**
     * This is a getter and not a stored value, so each access returns the application of the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * This polls at most 100 rounds. Each round advances the looper's clock by 100 ms and sleeps
     * 50 ms of real time so background threads can post their results. After about 5 s of real
     * time it returns silently, and the next assertion reports the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** A video player of another maker installed on the device (the host's PackageManager). */
    private fun install(packageName: String, label: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().also {
            it.packageName = packageName
            it.applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        })
        val player = ComponentName(packageName, "$packageName.PlayerActivity")
        pm.addActivityIfNotPresent(player)
        pm.addIntentFilterForActivity(player, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("video/*")
        })
    }

    /** The account the stand-in panel knows, as a login leaves it. */
    private fun loggedIn() {
        // commit writes synchronously, so the screens built right after read these values. The !!
        // throws if UserPreferences has not been initialised yet.
        UserPreferences.prefs!!.edit().putString("url", "http://starshare.org:8080/")
            .putString("username", "demo").putString("password", "demo123").commit()
    }

    /** The user picks [name] in one of the player selection's spinners. */
    private fun choose(spinner: Spinner, name: String) {
        // This finds the first adapter position whose item equals name, and first throws if the
        // label is absent. Idling the looper then delivers the selection callback that saves the
        // choice.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == name })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds the extras (package, label, URL) that these tests hand to the launcher screen.
     */
    private fun playerIntent(packageName: String, appName: String, url: String) =
        Intent(app, PlayExternalPlayerActivity::class.java)
            .putExtra("package_name", packageName).putExtra("app_name", appName).putExtra("url", url)

    @Test
    fun playerChosenForMoviesIsTheOneUsed() {
        loggedIn()
        val selection = Robolectric.buildActivity(PlayerSelectionActivity::class.java).setup().get()
        choose(selection.binding.spinnerMovie, "VLC Player")
        assertEquals("org.videolan.vlc", AppPreferences.getStringPref("Movie_player_package_name", ""))
        assertEquals("Native Player", AppPreferences.getStringPref("live_player_name", "Native Player"))

        val movie = StreamDataModel().apply {
            streamId = "201"; name = "The Last Signal"; streamType = "movie"; containerExtension = "mp4"; categoryId = "10"
        }
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java,
            Intent(app, MovieDetailActivity::class.java).putExtra("model", movie).putExtra("type", "movie")).setup().get()
        // A non-empty title means the details have loaded, and only then is the play button
        // clicked.
        waitFor { detail.binding.tvName.text.isNotEmpty() }
        detail.binding.tvPlay.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so the lambda stores it in
        // started before the loop ends.
        waitFor { shadowOf(detail).nextStartedActivity?.also { started = it } != null }
        assertEquals(PlayExternalPlayerActivity::class.java.name, started!!.component?.className)
        assertEquals("org.videolan.vlc", started!!.getStringExtra("package_name"))
        // The URL joins the saved base URL, "movie", the username, the password, and stream id 201
        // with the extension mp4.
        assertEquals("http://starshare.org:8080/movie/demo/demo123/201.mp4", started!!.getStringExtra("url"))
    }

    @Test
    fun eachContentTypePlaysWithItsOwnChoice() {
        loggedIn()
        // The player is written straight into the database, so it shows up in the spinners without
        // being installed.
        ExternalPlayerDatabase(app).addPlayer("Kodi", "com.example.kodi")
        val selection = Robolectric.buildActivity(PlayerSelectionActivity::class.java).setup().get()
        choose(selection.binding.spinnerLive, "Default Player")
        choose(selection.binding.spinnerSeries, "Kodi")
        val channel = StreamDataModel().apply { streamId = "101"; name = "Stub News 24"; streamType = "live" }

        // With "Default Player" chosen for live content, playback stays in the app's own player
        // activity, and the choice is passed on as player_type.
        StreamUtils.playByType(selection, channel, "1", "live")
        val live = shadowOf(selection).nextStartedActivity
        assertEquals(StreamLiveExoIJKPlayerActivity::class.java.name, live.component?.className)
        assertEquals("Default Player", live.getStringExtra("player_type"))

        // Episode id 3011 with extension mkv gives the series path under the same account, ending
        // in 3011.mkv.
        StreamUtils.playSeries(selection, EpisodeSeasonModel().apply { id = 3011; containerExtension = "mkv" }, null, null)
        val episode = shadowOf(selection).nextStartedActivity
        assertEquals("com.example.kodi", episode.getStringExtra("package_name"))
        assertEquals("http://starshare.org:8080/series/demo/demo123/3011.mkv", episode.getStringExtra("url"))

        // an M3U playlist's channel is played at its own address
        choose(selection.binding.spinnerLive, "Kodi")
        // This login_type value makes live playback use streamId itself as the address. That is
        // why streamId is set to a full URL next.
        AppPreferences.editor!!.putString("login_type", "xtream code m3u").commit()
        // apply changes the same channel object that was used above.
        StreamUtils.playByType(selection, channel.apply { streamId = "http://iptv.example/news.m3u8" }, "1", "live")
        assertEquals("http://iptv.example/news.m3u8", shadowOf(selection).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun installedPlayerIsAddedAndRemoved() {
        // Adds the installed app through the list screen, then removes it from the added-players
        // screen, checking the database after each step.
        install("com.example.kodi", "Kodi")
        val added = Robolectric.buildActivity(AddedExternalPlayerActivity::class.java).setup()
        // Clicking the app-bar add layout starts the list screen. That screen is then built from
        // the intent the click queued.
        added.get().binding.includeAppBar.addLayout.performClick()
        val list = Robolectric.buildActivity(ShowExternalPlayerListActivity::class.java,
            shadowOf(added.get()).nextStartedActivity).setup().get()
        val rows = list.binding.recyclerView
        waitFor { rows.adapter?.itemCount ?: 0 > 0 }
        // Robolectric does not lay out a RecyclerView by itself. Measuring and laying it out at
        // 1280x720 creates the child rows so they can be searched and clicked.
        rows.measure(0, 0); rows.layout(0, 0, 1280, 720)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_packagename).text == "com.example.kodi" }.performClick()
        // The confirm dialog's yes button is what writes the player to the database.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        val database = ExternalPlayerDatabase(app)
        waitFor { database.hasPackage("com.example.kodi") }
        // single() also checks that exactly one player was stored, under the label given at
        // install.
        assertEquals("Kodi", database.getExternalPlayers().single().appName)

        list.finish()
        // Pausing and resuming the added-players screen is what lets it show the new entry here.
        added.pause().resume()
        val players = added.get().binding.recyclerView
        waitFor { players.adapter?.itemCount == 1 }
        // Same forced layout as above, so that row 0 exists to click.
        players.measure(0, 0); players.layout(0, 0, 1280, 720)
        players.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        waitFor { !database.hasPackage("com.example.kodi") }
        assertTrue(database.getExternalPlayers().isEmpty())
    }

    @Test
    fun externalPlayerIntentCarriesThePackageAndTheUrl() {
        install("com.example.kodi", "Kodi")
        val url = "http://starshare.org:8080/movie/demo/demo123/201.mp4"
        val screen = Robolectric.buildActivity(PlayExternalPlayerActivity::class.java,
            playerIntent("com.example.kodi", "Kodi", url)).setup().get()
        val played = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, played.action)
        assertEquals("com.example.kodi", played.`package`)
        assertEquals(url, played.dataString)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun missingPlayersOfferTheirStorePageAndMxAndVlcAreCalledTheirWay() {
        val url = "http://starshare.org:8080/live/demo/demo123/101.ts"
        // a chosen player that is not installed: the install prompt names it and opens its store page
        val chosen = Robolectric.buildActivity(PlayExternalPlayerActivity::class.java,
            playerIntent("com.example.gone", "Gone Player", url)).setup().get()
        // The chosen package is not installed, so the launcher shows an install prompt that names
        // the app_name extra.
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(prompt).message.contains("Gone Player"))
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button opens the store page: the market scheme with details?id= followed by
        // the missing package.
        assertEquals("market://details?id=com.example.gone", shadowOf(chosen).nextStartedActivity.dataString)
        assertTrue(chosen.isFinishing)

        // "Play with MX": MX is called by its screen with the HLS type; missing, its install prompt shows
        shadowOf(app).checkActivities(true)
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
        // player_type "mx" picks the dedicated branch, which is tested first without the app and
        // then with it.
        val mxIntent = Intent(app, ExternalPlayerActivity::class.java).putExtra("url", url).putExtra("player_type", "mx")
        val noMx = Robolectric.buildActivity(ExternalPlayerActivity::class.java, mxIntent).setup().get()
        val mxPrompt = ShadowAlertDialog.getLatestAlertDialog()
        // The prompt text is the alert_mx_player string, not the generic install prompt checked
        // above.
        assertEquals(app.getString(R.string.alert_mx_player), shadowOf(mxPrompt).message)
        mxPrompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", shadowOf(noMx).nextStartedActivity.dataString)

        // Installing the package alone is not enough. The ActivityScreen component is registered
        // as well, because the launch names it explicitly.
        install("com.mxtech.videoplayer.ad", "MX Player")
        shadowOf(app.packageManager).addActivityIfNotPresent(
            ComponentName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen"))
        // Resolution checks are switched off again before launching the installed player.
        shadowOf(app).checkActivities(false)
        val mx = Robolectric.buildActivity(ExternalPlayerActivity::class.java, mxIntent).setup().get()
        val mxPlayed = shadowOf(mx).nextStartedActivity
        assertEquals("com.mxtech.videoplayer.ad.ActivityScreen", mxPlayed.component?.className)
        // The HLS MIME type is set even though the URL ends in .ts.
        assertEquals("application/x-mpegURL", mxPlayed.type)
        assertEquals(url, mxPlayed.dataString)

        // "Play with VLC": missing, the VLC prompt; installed, VLC views the URL as video
        val vlcIntent = Intent(app, ExternalPlayerActivity::class.java).putExtra("url", url).putExtra("player_type", "vlc")
        // For player_type "vlc", nothing is installed yet, so only the alert_vlc_player prompt is
        // expected.
        Robolectric.buildActivity(ExternalPlayerActivity::class.java, vlcIntent).setup()
        assertEquals(app.getString(R.string.alert_vlc_player), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        install("org.videolan.vlc", "VLC")
        val vlc = Robolectric.buildActivity(ExternalPlayerActivity::class.java, vlcIntent).setup().get()
        val vlcPlayed = shadowOf(vlc).nextStartedActivity
        assertEquals("org.videolan.vlc", vlcPlayed.`package`)
        assertEquals("video/*", vlcPlayed.type)
        assertEquals(url, vlcPlayed.dataString)
    }
}
