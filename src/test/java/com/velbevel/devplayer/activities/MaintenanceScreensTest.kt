/*
 * Robolectric tests for the update check, the web page, the speed test and the account, about, VPN
 * and other-apps screens. They run against one stub server set started for the whole class. signIn
 * drives the real login fragment and waits until the login screen starts its next activity, so the
 * screens built afterwards find a saved account. The waitFor here takes a limit in seconds, so the
 * slow speed test can wait longer than the rest.
 */
package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import app.AppTestRunner
import app.category.LoginFragment
import app.util.VersionObserver
import com.altvmobile.xtream.R
import com.velbevel.devplayer.vpn.activties.VPNConnectActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** Update check, web page, the screens written for the classes the code starts but lacked. */
@RunWith(AppTestRunner::class)
class MaintenanceScreensTest {

    companion object {
        /**
         * Kept in the companion so every test in the class shares one server set. close is skipped
         * if start failed.
         */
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

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * This runs seconds×10 rounds, each moving the looper clock by 100 ms and sleeping 50 ms. The
     * default of 10 gives 100 rounds, and waitFor(60) gives 600 rounds, about 30 s of real time.
     */
    private fun waitFor(seconds: Int = 10, what: () -> Boolean) {
        repeat(seconds * 10) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** Signs in to the stub panel as the login screen does. */
    private fun signIn() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        // Idling lets the activity attach its fragments before the LoginFragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one LoginFragment is attached.
        val login = enter.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        login.binding!!.apply {
            nameInput.setText("Home"); p1Input.setText("demo"); p2Input.setText("demo123")
            dialogButtonsBinding.positiveButton.performClick()
        }
        // peekNextStartedActivity leaves the intent in the queue. A started activity shows that
        // login finished.
        waitFor { shadowOf(enter).peekNextStartedActivity() != null }
    }

    @Test
    fun updateCheckAsksTheConfigServerAndFindsTheAppUpToDate() {
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        // The progress bar goes GONE once the config server has answered.
        waitFor { screen.binding.progressBar.visibility == View.GONE }

        assertEquals("v1.5 is the latest version", screen.binding.titleText.text.toString())
        assertEquals(app.getString(R.string.you_are_up_to_date), screen.binding.messageText.text.toString())
        assertEquals(app.getString(R.string.check_update), (screen.binding.includeButton.positiveButton as Button).text)
        // No newer version was reported, so the screen is not in update mode.
        assertFalse(screen.updateInProgress)
    }

    @Test
    fun updateIsOfferedOnlyForAnotherVersionName() {
        val screen = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        waitFor { screen.binding.progressBar.visibility == View.GONE }
        // The observer is fed version names directly, bypassing the server, to test how the screen
        // reacts to each one.
        val observer = VersionObserver(screen)

        // "1.6" differs from the current version name, so the update is offered. The title becomes
        // "V1.6 " followed by update_message, and the button reads update.
        observer.onNext("1.6")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.updateInProgress)
        assertEquals("V1.6 " + app.getString(R.string.update_message), screen.binding.titleText.text.toString())
        assertEquals(app.getString(R.string.update), (screen.binding.includeButton.positiveButton as Button).text)

        // An empty name puts the screen back into the up-to-date state.
        observer.onNext("")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.updateInProgress)
        assertEquals("v1.5 is the latest version", screen.binding.titleText.text.toString())
    }

    @Test
    fun webPageOpensTheGivenPageWithJavaScript() {
        val page = "http://starshare.org:8080/guide.html"
        // The page comes from the url extra, and there is no other setup.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("url", page)).setup().get()
        val web = screen.binding.webView

        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals(app.getString(R.string.sport_guides), screen.binding.header.titleText.text.toString())
        // The shadow WebView never finishes a load on its own, so onPageFinished is called by
        // hand. That call is what hides the progress layout.
        shadowOf(web).webViewClient.onPageFinished(web, page)
        assertEquals(View.GONE, screen.binding.progressLayout.llProgress.visibility)
    }

    @Test
    fun speedTestMeasuresTheSignedInServer() {
        signIn()
        val screen = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        screen.binding.startButton.performClick()
        // The start button is enabled again only when the test run ends, so this waits up to 60 s.
        waitFor(60) { screen.binding.startButton.isEnabled }

        screen.binding.apply {
            // The host comes from the signed-in server, and the distance reads 0 km.
            assertEquals("Host Location: starshare.org [Distance: 0 km]", tvHostLocation.text.toString())
            assertTrue(tvPing.text.toString(), Regex("[\\d.]+ ms").matches(tvPing.text))
            assertTrue(tvDownload.text.toString(), Regex("[\\d.]+ Mbps").matches(tvDownload.text))
            // A value other than 0 Mbps shows that data was really downloaded from the stub.
            assertNotEquals("0 Mbps", tvDownload.text.toString())
            assertTrue(tvUpload.text.toString(), Regex("[\\d.]+ Mbps").matches(tvUpload.text))
            assertEquals(View.GONE, progressBar.visibility)
            assertEquals(app.getString(R.string.restart_test), startButton.text.toString())
        }
    }

    @Test
    fun accountInfoAboutVpnAndOtherAppsOpenAndShowWhatTheyCompute() {
        signIn()
        val info = Robolectric.buildActivity(AccountInfoActivity::class.java).setup().get().binding
        // These labels come from the account data saved during signIn.
        assertEquals("Username: demo", info.tvUsername.text.toString())
        assertEquals("Status: Active", info.tvStatus.text.toString())
        assertEquals("Server: http://starshare.org:8080/", info.tvServerUrl.text.toString())

        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertTrue(about.binding.tvVersion.text.startsWith("Version "))
        about.binding.tvContactUs.performClick()
        // The contact link opens a fixed invite page through a VIEW intent.
        assertEquals("https://support.example/invite", shadowOf(about).nextStartedActivity.dataString)

        // The VPN screen must open and stay open, not finish right away.
        assertFalse(Robolectric.buildActivity(VPNConnectActivity::class.java).setup().get().isFinishing)

        val other = Robolectric.buildActivity(OtherAppActivity::class.java).setup().get()
        // Tapping the diary entry opens its store page by package id.
        other.binding.tvInstallDiary.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.personaldiary",
            shadowOf(other).nextStartedActivity.dataString)
    }
}
