/*
 * Drives the repository's log call against local stub servers with Xtream profiles and checks what
 * it returns and what it stores: the profile, the signed-in user id, the login type and the panel
 * credentials. The servers start once before the first test and close after the last. A profile is
 * stored only when the panel answers with an active account and the profile is not being added
 * from the profile list. A 302 answer passed to handleResponse gives back the new address and
 * stores it as the panel url.
 */
package app.repository

import app.AppTestRunner
import app.database.AppPreferences
import app.database.UserPreferences
import app.network.ApiEndpoints
import app.network.ApiResult
import app.ui.AppComponent
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.StubServers
import java.nio.file.Paths

/** The repository's handling of an Xtream panel's login answer and of a panel that moved (301/302). */
@RunWith(AppTestRunner::class)
class LogRepositoryTest {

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
     * Lazy, so the repository is created from the app component on first use inside a test, after
     * the runner has created the application.
     */
    private val repository by lazy {
        AppComponent.createRepository((RuntimeEnvironment.getApplication() as AppActivity).generatedComponent() as AppComponent)
    }

    private fun profile(name: String, username: String, password: String, url: String = "http://starshare.org:8080/") =
        MultiUserDBModel().apply { this.name = name; p1 = username; p2 = password; p3 = url; type = "xtream code api" }

    @Test
    fun loginAnswerIsStoredOnlyForAnActiveAccount() = runBlocking {
        // A different stored username marks the row below as another account's catalogue, which
        // the demo login then drops.
        UserPreferences.editor!!.putString("username", "someone").commit()
        repository.streamDatabase.addAllStreams("movie", arrayListOf(StreamDataModel().apply {
            streamId = "1"; name = "Heat"; categoryId = "5"; streamType = "movie"
        }), false)

        // The second argument false means a normal login, not a profile being added from the list.
        val active = repository.log(profile("Home", "demo", "demo123"), false) as ApiResult.Success
        assertEquals("Active", active.value.userInfo!!.status)
        val stored = repository.multiUserDb.getAllUsers().single()
        assertEquals(listOf("Home", "demo", "xtream code api"), listOf(stored.name, stored.p1, stored.type))
        // The stored profile's generated id becomes the signed-in user id.
        assertEquals(stored.userid, AppPreferences.prefs!!.getString("userId", ""))
        assertEquals("xtream code api", AppPreferences.prefs!!.getString("login_type", ""))
        assertEquals("demo", UserPreferences.prefs!!.getString("username", ""))
        assertEquals("http://starshare.org:8080/", UserPreferences.prefs!!.getString("url", ""))
        // another account's catalogue was dropped
        assertEquals(0, repository.streamDatabase.getStreams("-1", "movie", "movie").size)

        // the same profile again is not stored twice
        repository.log(profile("Home", "demo", "demo123"), false)
        assertEquals(1, repository.multiUserDb.getAllUsers().size)

        // answered, but not "Active" / wrong password / a profile being added from the list: nothing stored
        val expired = repository.log(profile("Old", "olduser", "old123"), false) as ApiResult.Success
        assertEquals(listOf(1, "Expired"), listOf(expired.value.userInfo!!.auth, expired.value.userInfo!!.status))
        // The panel still answers a wrong password, but with auth 0.
        val refused = repository.log(profile("Home", "demo", "wrong"), false) as ApiResult.Success
        assertEquals(0, refused.value.userInfo!!.auth)
        // True here means the same working credentials are being added from the list, so they are
        // not stored and the signed-in username stays "demo".
        repository.log(profile("Second", "demo", "demo123"), true)
        assertEquals(listOf("Home"), repository.multiUserDb.getAllUsers().map { it.name })
        assertEquals("demo", UserPreferences.prefs!!.getString("username", ""))
    }

    @Test
    fun panelThatMovedIsFollowedToItsNewAddress() = runBlocking {
        // The app's client follows the panel's redirect: the login answer comes from the new address
        val followed = repository.log(profile("Home", "demo", "demo123", "http://5gtv.online/"), false) as ApiResult.Success
        assertEquals(1, followed.value.userInfo!!.auth)
        // The server url in the answer names the host the redirect led to.
        assertEquals("starshare.org", followed.value.serverInfo!!.serverUrl)

        // A 302 that reaches the repository gives the new address to call again, and stores it
        val answer = Retrofit.Builder().baseUrl("http://5gtv.online/")
            .client(OkHttpClient.Builder().followRedirects(false).build())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiEndpoints::class.java).login("demo", "demo123")
        assertEquals(302, answer.code())
        // handleResponse answers a 302 with Loading, which carries the new address without a
        // trailing slash, rather than with Success or an error.
        val moved = repository.handleResponse(answer) as ApiResult.Loading
        assertEquals("http://starshare.org:8080", moved.value)
        assertEquals(moved.value, UserPreferences.prefs!!.getString("url", ""))
        // Logging in again at that address succeeds.
        assertTrue(repository.log(profile("Home", "demo", "demo123", moved.value), false) is ApiResult.Success)
    }
}
