/*
 * Checks app start-up under Robolectric against StubServers started for the class. The startup
 * workers fill the panelNDS and licence preferences, and the splash screen chooses its next screen
 * from login state, stored profiles and import flags. The welcome screen's two buttons open the
 * two login screens.
 */
package com.velbevel.devplayer.activities

import android.os.Looper
import android.util.Base64
import android.view.View
import app.AppTestRunner
import app.database.AppPreferences
import app.database.MultiUserDatabase
import app.database.UserPreferences
import com.velbevel.devplayer.models.MultiUserDBModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.nio.file.Paths
import java.time.Duration

/** App start-up (Application, startup workers, launcher) and choosing a login method. */
@RunWith(AppTestRunner::class)
class StartUpTest {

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
     * Polls up to 100 rounds of 100 ms looper time plus a 50 ms real sleep (10 s of looper time at
     * most), returning early once the condition holds.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @Test
    fun startUpWorkersStoreThePanelListAndTheLicenceAnswer() {
        // Preferences must already be set up by the Application, before any activity is built.
        assertNotNull(AppPreferences.prefs)
        waitFor { UserPreferences.prefs?.getString("panelNDS", "").orEmpty().isNotEmpty() }

        // panelNDS holds comma-separated Base64 entries, and each is decoded to text before the
        // first is compared.
        val panels = UserPreferences.prefs!!.getString("panelNDS", "")!!.split(",")
            .map { String(Base64.decode(it, Base64.DEFAULT)) }
        assertEquals("starshare.org:8080", panels.first())
        // The wait needs both flags, so if it times out, the assertTrue below reports the failure.
        waitFor { AppPreferences.getBooleanPref("statusChecked", false) && AppPreferences.getBooleanPref("isRemoved", false) }
        assertTrue(AppPreferences.getBooleanPref("isRemoved", false))
    }

    @Test
    fun launcherRoutesByLoginAndStoredProfiles() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds of looper time pass before the splash screen's started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // With no profile and no login, the splash screen goes to the welcome screen.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        MultiUserDatabase(RuntimeEnvironment.getApplication()).addUser(MultiUserDBModel().apply {
            name = "Home"; p1 = "demo"; p2 = "demo123"; p3 = "http://starshare.org:8080/"; type = "xtream code api"
        })
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // One stored profile, still not logged in, leads to the profile chooser.
        assertEquals(MultiUserActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)

        AppPreferences.setUserLogin(true)
        val notImported = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Logged in, but with the import flags unset, the splash screen routes to import.
        assertEquals(ImportActivity::class.java.name, shadowOf(notImported).nextStartedActivity.component?.className)

        // Six flags without epg_api_status are enough for the dashboard route.
        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus").forEach { AppPreferences.putBooleanPref(it, true) }
        val loggedIn = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(DashboardActivity::class.java.name, shadowOf(loggedIn).nextStartedActivity.component?.className)
    }

    @Test
    fun welcomeButtonsOpenTheLoginScreens() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The VPN button is hidden on the welcome screen.
        assertEquals(View.GONE, welcome.binding.buttonVpn.visibility)

        welcome.binding.tvLoadYourPlaylistUrl.performClick()
        assertEquals(M3uLogActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component?.className)
        welcome.binding.tvLoginWithXtreamCodeApi.performClick()
        assertEquals(EnterActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component?.className)
    }
}
