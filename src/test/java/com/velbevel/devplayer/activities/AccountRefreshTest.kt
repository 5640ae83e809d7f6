/*
 * Opens the dashboard for a profile set up as a finished login and import would leave it, then
 * waits for its account refresh against the stub servers and checks the outcome. An expired
 * account ends with the refresh listener at -1, the login flag cleared, the screen finishing and
 * the splash screen started next. An active account gets its status and expiry written to
 * UserPreferences. A panel that cannot be reached sets loginSuccess to false and leaves the
 * sign-in in place.
 */
package com.velbevel.devplayer.activities

import android.os.Looper
import app.AppTestRunner
import app.database.AppPreferences
import app.database.MultiUserDatabase
import app.database.UserPreferences
import com.velbevel.devplayer.models.MultiUserDBModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The dashboard re-reads the account from the panel; an account the panel no longer accepts is signed out. */
@RunWith(AppTestRunner::class)
class AccountRefreshTest {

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
     * Polls up to 100 times. Each round advances the main looper by 100 ms of clock and sleeps 50
     * ms so the network threads can answer. On timeout it simply returns, and the asserts after it
     * fail.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** A stored profile, signed in and imported, as the login and the import leave it; the dashboard opened. */
    private fun openDashboard(username: String, password: String, url: String = "http://starshare.org:8080/"): DashboardActivity {
        val users = MultiUserDatabase(RuntimeEnvironment.getApplication())
        users.addUser(MultiUserDBModel().apply {
            name = "Home"; p1 = username; p2 = password; p3 = url; type = "xtream code api"
        })
        // The stored profile's generated id becomes the signed-in user id.
        AppPreferences.putStringPref("userId", users.getAllUsers().first().userid!!)
        AppPreferences.putStringPref("login_type", "xtream code api")
        AppPreferences.setUserLogin(true)
        UserPreferences.editor!!.putString("url", url).putString("username", username).putString("password", password).apply()
        // Every catalogue and guide status flag is set to true, as a completed import leaves them.
        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus", "epg_api_status").forEach { AppPreferences.putBooleanPref(it, true) }
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    @Test
    fun anExpiredAccountIsSignedOut() {
        // "olduser" is the account the stub panel answers as expired.
        val dashboard = openDashboard("olduser", "old123")
        waitFor { dashboard.isFinishing }

        // -1 is what the refresh listener holds once the expired answer has been handled.
        assertEquals(-1L, dashboard.viewModel.refreshListener.value)
        assertTrue(dashboard.isFinishing)
        assertFalse(AppPreferences.getBooleanPref("userLogin", true))
        assertEquals(SplashActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
    }

    @Test
    fun anActiveAccountHasItsStatusAndExpiryStored() {
        val dashboard = openDashboard("demo", "demo123")
        waitFor { dashboard.viewModel.loginSuccess.value != null }

        assertEquals(true, dashboard.viewModel.loginSuccess.value)
        assertEquals("Active", UserPreferences.prefs!!.getString("status", ""))
        // The expiry is stored as the string the panel sends.
        assertEquals("4102444800", UserPreferences.prefs!!.getString("exp_date", ""))
        assertFalse(dashboard.isFinishing)
    }

    @Test
    fun aPanelThatCannotBeReachedLeavesTheUserSignedIn() {
        // A local address the test expects to refuse the connection, so the refresh fails without
        // any answer.
        val dashboard = openDashboard("demo", "demo123", "http://127.0.0.1:9/")
        waitFor { dashboard.viewModel.loginSuccess.value != null }

        assertEquals(false, dashboard.viewModel.loginSuccess.value)
        // With no answer there is no sign-out signal, and the login stays in place.
        assertNull(dashboard.viewModel.refreshListener.value)
        assertFalse(dashboard.isFinishing)
        assertTrue(AppPreferences.getBooleanPref("userLogin", false))
    }
}
