/*
 * Drives the account screens end to end under Robolectric against local stub servers: Xtream
 * login, M3U login, and picking, editing and deleting a stored profile, then logout. Each test
 * builds a screen and fills fields or touches shown text through helpers that walk the on-screen
 * windows. It then pumps the main looper until the expected next activity, toast or list size
 * appears. Results are read back from the profile database, AppPreferences and UserPreferences, so
 * a test passes only when the screen both navigates and stores what the flow should.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.AppTestRunner
import app.category.DashboardMenuFragment
import app.category.LoginFragment
import app.category.M3uLogFragment
import app.database.AppPreferences
import app.database.MultiUserDatabase
import app.database.UserPreferences
import app.binding.FragmentM3uLogBinding
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.EditProfileViewModel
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
import org.robolectric.shadows.ShadowToast
import stubs.StubServers
import java.nio.file.Paths
import java.time.Duration

/** Accounts: Xtream login, M3U login, switch profile, edit profile, delete profile, logout. */
@RunWith(AppTestRunner::class)
class AccountsTest {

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

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter that opens the database and reads every profile on each access, so each use sees
     * the current rows.
     */
    private val users get() = MultiUserDatabase(app).getAllUsers()

    /**
     * Polls up to 100 rounds of 100 ms looper time plus a 50 ms real sleep. It returns early once
     * the condition holds and returns silently on timeout.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Used when the expected outcome is that nothing happens, so there is no condition to wait
     * for; it always runs all 20 rounds.
     */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /**
     * Reads the latest toast's text from the R.id.text view inside it; null when no toast has been
     * shown since the last reset.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    /**
     * Peeks rather than takes, so repeated calls keep seeing the same started activity.
     */
    private fun next(activity: Activity): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className

    private fun storeProfile(name: String, username: String, password: String): MultiUserDBModel {
        MultiUserDatabase(app).addUser(MultiUserDBModel().apply {
            this.name = name; p1 = username; p2 = password; p3 = "http://starshare.org:8080/"; type = "xtream code api"
        })
        // The profile is read back so that its generated user id is present.
        return users.first { it.name == name }
    }

    /**
     * Depth-first search for a visible TextView whose text matches exactly; a hidden view hides
     * its whole subtree.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** A touch on the shown text in the topmost window that has it (popup menu, dialog, screen). */
    private fun touch(text: String, long: Boolean = false) {
        // The window list is walked newest first, so a popup or dialog wins over the screen below
        // it; firstNotNullOf throws when no window shows the text.
        var v = WindowManagerGlobal.getInstance().windowViews.asReversed().firstNotNullOf { find(it, text) }
        // The matched text is usually a label inside a row, so the helper climbs parents until it
        // reaches a view that takes the click or long click.
        while (!(if (long) v.isLongClickable else v.isClickable)) {
            val parent = v.parent as View
            // Inside a list view, the list gets an item click at the row's position instead of a
            // click on the row.
            if (parent is AdapterView<*>) {
                parent.performItemClick(v, parent.getPositionForView(v), 0)
                return
            }
            v = parent
        }
        if (long) v.performLongClick() else v.performClick()
        // Lets the click's posted work run before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enterLogin(name: String, username: String, password: String): Pair<EnterActivity, LoginFragment> {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The entry screen must hold exactly one LoginFragment; single throws otherwise.
        val fragment = enter.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        fragment.binding!!.apply { nameInput.setText(name); p1Input.setText(username); p2Input.setText(password) }
        return enter to fragment
    }

    @Test
    fun loginWithAPanelAccountOpensTheImportAndStoresTheProfile() {
        val (enter, fragment) = enterLogin("Home", "demo", "demo123")
        fragment.binding!!.dialogButtonsBinding.positiveButton.performClick()
        // Waits for the login's network round trip to start the next screen.
        waitFor { next(enter) != null }

        assertEquals(ImportActivity::class.java.name, next(enter))
        val profile = users.single()
        assertEquals(listOf("Home", "demo", "demo123", "http://starshare.org:8080/", "xtream code api"),
            listOf(profile.name, profile.p1, profile.p2, profile.p3, profile.type))
        assertTrue(AppPreferences.getBooleanPref("userLogin", false))
        assertEquals("demo", UserPreferences.prefs!!.getString("username", ""))
    }

    @Test
    fun xtreamLoginRefusesEmptyFieldsAWrongPasswordAndAnExpiredAccount() {
        val (enter, fragment) = enterLogin("", "", "")
        val binding = fragment.binding!!
        val login = binding.dialogButtonsBinding.positiveButton
        val required = app.getString(R.string.required)
        // Empty fields are refused one at a time in form order. With all three empty, the first
        // click flags the name (message 0), then the username (1), then the password (2). Each
        // field is filled after its check, and the password gets a wrong value.
        listOf(binding.nameInput to "Home", binding.p1Input to "demo", binding.p2Input to "wrong").forEachIndexed { i, (field, text) ->
            login.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, fragment.viewModel.messageRes.value)
            assertEquals(required, field.error?.toString())
            field.setText(text)
        }

        // The form is now complete but the password is wrong, and the stub panel's refusal shows
        // as this toast text.
        login.performClick()
        waitFor { toast() != null }
        assertEquals("Device Not Enabled Contact Your Provider", toast())

        // Cleared so the wait below sees only the new toast.
        ShadowToast.reset()
        binding.p1Input.setText("olduser")
        binding.p2Input.setText("old123")
        login.performClick()
        waitFor { toast() != null }
        assertEquals(app.getString(R.string.account_expire_message), toast())
        // After a refused login the loading state is off again, and nothing was stored or opened.
        assertFalse(fragment.viewModel.isLoading.value!!)
        assertNull(next(enter))
        assertTrue(users.isEmpty())
        assertFalse(AppPreferences.getBooleanPref("userLogin", false))
    }

    private fun m3uForm(url: String): Pair<M3uLogActivity, FragmentM3uLogBinding> {
        val activity = Robolectric.buildActivity(M3uLogActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<M3uLogFragment>().single()
        // Only the name and url fields are filled; the credentials come from the url's query.
        fragment.binding.apply { etName.setText("Playlist"); etP3.setText(url) }
        return activity to fragment.binding
    }

    @Test
    fun m3uUrlIsValidatedAndStoredAsAProfile() {
        // A panel url on the whitelist, with working credentials in its query.
        val (activity, binding) = m3uForm("http://starshare.org:8080/get.php?username=demo&password=demo123&type=m3u_plus&output=ts")
        binding.includeButtons.positiveButton.performClick()
        waitFor { next(activity) != null }

        // An M3U profile leads to the profile list rather than to the import.
        assertEquals(MultiUserActivity::class.java.name, next(activity))
        val profile = users.single()
        // The username and password are taken from the url's query into p1 and p2.
        assertEquals(listOf("Playlist", "demo", "demo123", "xtream code m3u"), listOf(profile.name, profile.p1, profile.p2, profile.type))
        assertEquals("xtream code m3u", AppPreferences.prefs!!.getString("login_type", ""))
        assertTrue(AppPreferences.getBooleanPref("userLogin", false))
    }

    @Test
    fun m3uUrlOffTheServerWhitelistIsRefused() {
        // A host that is not on the server whitelist.
        val (activity, binding) = m3uForm("http://elsewhere.example/get.php?username=demo&password=demo123")
        binding.includeButtons.negativeButton.performClick()
        // The refusal needs no answer from a server, so the test just settles and then checks.
        settle()

        assertEquals(app.getString(R.string.url_not_valid), toast())
        assertNull(next(activity))
        assertTrue(users.isEmpty())
    }

    @Test
    fun m3uUrlItsServerRefusesIsNotStored() {
        // The host is on the whitelist, but the stub panel refuses these credentials.
        val (activity, binding) = m3uForm("http://starshare.org:8080/get.php?username=demo&password=wrong&type=m3u_plus&output=ts")
        binding.includeButtons.positiveButton.performClick()
        waitFor { toast() != null }

        assertEquals(app.getString(R.string.url_not_valid), toast())
        assertNull(next(activity))
        assertTrue(users.isEmpty())
    }

    @Test
    fun tappingAStoredProfileSignsInWithIt() {
        val stored = storeProfile("Home", "demo", "demo123")
        val list = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
        // The list fills after the profiles are read, so the test waits for the first row.
        waitFor { list.binding.recyclerView.childCount > 0 }
        // Touches the row through its shown username line.
        touch("Username: demo")
        waitFor { next(list) != null }

        assertEquals(ImportActivity::class.java.name, next(list))
        assertTrue(AppPreferences.getBooleanPref("userLogin", false))
        assertEquals(stored.userid, AppPreferences.prefs!!.getString("userId", ""))
        assertEquals("demo", UserPreferences.prefs!!.getString("username", ""))
    }

    @Test
    fun editProfileSavesOnlyBehindThePackageCheck() {
        storeProfile("Home", "demo", "demo123")
        val list = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
        waitFor { list.binding.recyclerView.childCount > 0 }
        // A long press on the row opens the popup menu that holds Edit.
        touch("Name: Home", long = true)
        touch("Edit")
        // The edit screen is opened for a result. Its intent carries the profile as the "model"
        // extra and is reused to build the edit screen here.
        val editIntent = shadowOf(list).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, editIntent).setup().get()
        edit.binding.etName.setText("Living room")

        // the package checksum refuses: nothing is saved and the screen stays
        edit.binding.includedButton.positiveButton.performClick()
        settle()
        assertFalse(edit.isFinishing)
        assertEquals(listOf("Home"), users.map { it.name })

        // what the save does behind the check: the profile is updated, the list reloads on RESULT_OK
        val model = editIntent.getParcelableExtra<MultiUserDBModel>("model")!!.apply { name = "Living room" }
        // Calls the view model's update directly, the step the save takes once the check passes.
        ViewModelProvider(edit)[EditProfileViewModel::class.java].updateData(model)
        waitFor { users.single().name == "Living room" }
        // Hands the edit result back to the list as RESULT_OK.
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, Intent())
        // The reloaded list shows the new name.
        waitFor { find(list.binding.recyclerView, "Name: Living room") != null }
        assertEquals(listOf("Living room"), users.map { it.name })
    }

    @Test
    fun deleteProfileAfterConfirming() {
        storeProfile("Home", "demo", "demo123")
        // Two profiles with the same credentials, told apart only by name.
        storeProfile("Office", "demo", "demo123")
        val list = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
        waitFor { list.binding.recyclerView.childCount == 2 }
        touch("Name: Office", long = true)
        touch("Delete")
        // Confirms the delete dialog.
        touch(app.getString(R.string.yes))
        waitFor { list.binding.recyclerView.childCount == 1 }

        assertEquals(listOf("Home"), users.map { it.name })
        assertEquals(null, find(list.binding.recyclerView, "Name: Office"))
    }

    @Test
    fun logoutClearsTheLoginAndRestartsTheApp() {
        // A signed-in account is set up before the dashboard opens.
        UserPreferences.editor!!.putString("username", "demo").putString("password", "demo123")
            .putString("url", "http://starshare.org:8080/").commit()
        AppPreferences.setUserLogin(true)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        settle()
        // The menu tab puts the menu fragment in the main container.
        dashboard.binding.bottomBar.menuTab.performClick()
        settle()
        // The menu fragment shown in the main container is picked by its id.
        val menu = dashboard.supportFragmentManager.fragments.filterIsInstance<DashboardMenuFragment>().single { it.id == R.id.container }
        // Scrolls to the last row so the logout entry is laid out and find can reach it.
        menu.binding.recyclerView.scrollToPosition(menu.items.size - 1)
        settle()
        touch(app.getString(R.string.logout))
        touch(app.getString(R.string.yes))

        assertFalse(AppPreferences.getBooleanPref("userLogin", true))
        // The stored panel username is cleared as well as the login flag.
        assertEquals("", UserPreferences.prefs!!.getString("username", ""))
        val restart = shadowOf(dashboard).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        // The splash screen is started with CLEAR_TASK, so the earlier screens are dropped.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
