/*
 * Robolectric tests for ParentalControlActivity: first-time password setup, password entry,
 * locking and unlocking categories, changing the password, and fingerprint unlock. Before each
 * test, two movie categories are seeded through StreamDatabase so the category tab has rows. The
 * password and the locked category ids are read back from the same ParentalControlDatabase the
 * screen writes to. A stored password puts the opening dialog into entry mode, and no stored
 * password puts it into setup mode. Only an accepted password or fingerprint gives the view pager
 * its adapter.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.AppTestRunner
import app.category.ParentalCategoryFragment
import app.category.ChangePasswordFragment
import app.database.AppPreferences
import app.database.ParentalControlDatabase
import app.database.StreamDatabase
import app.ui.ParentalAuthCallback
import androidx.biometric.BiometricPrompt
import com.altvmobile.xtream.R
import com.velbevel.devplayer.models.CategoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Parental control: the password, locking and opening categories, changing the password. */
@RunWith(AppTestRunner::class)
class ParentalControlTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var parental: ParentalControlDatabase

    @Before
    fun catalogue() {
        parental = ParentalControlDatabase(app)
        // The categories are added in this order, so Adult is expected at adapter position 1,
        // which the tests click.
        StreamDatabase(app, parental).addCategories("movie", arrayListOf(
            CategoryModel().apply { categoryId = "5"; categoryName = "Drama"; categoryType = "movie" },
            CategoryModel().apply { categoryId = "6"; categoryName = "Adult"; categoryType = "movie" }), false)
    }

    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * The confirm field is filled only when confirm is given. Setup needs it, but entry mode hides
     * it.
     */
    private fun submit(dialog: Dialog, password: String, confirm: String? = null) {
        dialog.findViewById<EditText>(R.id.etPwd).setText(password)
        confirm?.let { dialog.findViewById<EditText>(R.id.etConfirmPass).setText(it) }
        dialog.findViewById<Button>(R.id.buttonPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun movieRows(screen: ParentalControlActivity): RecyclerView {
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ParentalCategoryFragment>().first()
        val list = fragment.binding!!.recyclerView
        // Waits until position 1 is bound to a view holder, not just present in the adapter,
        // because the tests read and click that row.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(1) != null }
        return list
    }

    private fun changePassword(screen: ParentalControlActivity): ChangePasswordFragment {
        // The last page of the pager is the change-password tab. Its index is count − 1.
        screen.binding.viewPager.currentItem = screen.binding.viewPager.adapter!!.count - 1
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<ChangePasswordFragment>().single()
    }

    @Test
    fun setThePasswordLockAndOpenACategoryAndChangeThePassword() {
        val screen = Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // No password is stored yet, so the dialog asks for confirmation.
        assertEquals(View.VISIBLE, dialog.findViewById<EditText>(R.id.etConfirmPass).visibility)
        submit(dialog, "1234", "1234")
        assertEquals("1234", parental.getPassword())
        assertFalse(dialog.isShowing)

        val rows = movieRows(screen)
        val adult = rows.findViewHolderForAdapterPosition(1)!!.itemView
        adult.performClick()
        // The first click locks category 6. getCategories with false then returns only that id.
        waitFor { parental.hasCategory("movie", "6") }
        assertEquals(listOf("6"), parental.getCategories("movie", false).map { it.categoryId })
        // The extra idle lets the list rebind, so the row now shows the ic_password lock icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the list lays its rows out again
        val lock = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.ivLock)
        assertEquals(R.drawable.ic_password, shadowOf(lock.drawable).createdFromResId)
        // A second click on the same row view unlocks the category again.
        adult.performClick()
        waitFor { !parental.hasCategory("movie", "6") }
        assertFalse(parental.hasCategory("movie", "6"))

        changePassword(screen).binding.apply {
            oldPasswordInput.setText("1234"); newPasswordInput.setText("4321"); confirmPasswordInput.setText("4321")
            includeButton.positiveButton.performClick()
        }
        waitFor { parental.getPassword() == "4321" }
        assertEquals("4321", parental.getPassword())
        screen.onBackPressed()
        // Going back after changing the password returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aWrongPasswordOpensNothingAndChangesNothing() {
        // Storing a password via extraInfo puts the dialog into entry mode, so the confirm field
        // is hidden.
        parental.insertEntry(CategoryModel().apply { extraInfo = "1234" }, true)
        val screen = Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<EditText>(R.id.etConfirmPass).visibility)
        submit(dialog, "9999")
        // A wrong password sets an error on the field, keeps the dialog open, and leaves the pager
        // without an adapter.
        assertEquals(app.getString(R.string.invalid_password), dialog.findViewById<EditText>(R.id.etPwd).error)
        assertTrue(dialog.isShowing)
        assertNull(screen.binding.viewPager.adapter)

        submit(dialog, "1234")
        val change = changePassword(screen)
        change.binding.apply {
            oldPasswordInput.setText("0000"); newPasswordInput.setText("4321"); confirmPasswordInput.setText("4321")
            includeButton.positiveButton.performClick()
        }
        // A wrong old password must leave the stored password unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.invalid_password), change.binding.oldPasswordInput.error)
        assertEquals("1234", parental.getPassword())

        change.binding.apply {
            // The new password is still 4321 from before, so the confirm value 4322 is a mismatch.
            // The error is set synchronously, without idling.
            oldPasswordInput.setText("1234"); confirmPasswordInput.setText("4322")
            includeButton.positiveButton.performClick()
        }
        assertEquals(app.getString(R.string.mismatch), change.binding.confirmPasswordInput.error)
        assertEquals("1234", parental.getPassword())
    }

    @Test
    fun fingerprintOpensTheTabsOnlyWhereLockLolAllowsIt() {
        parental.insertEntry(CategoryModel().apply { extraInfo = "1234" }, true)
        // The device reports that it can authenticate, so only the lockLol pref decides whether
        // fingerprint is offered.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        AppPreferences.putBooleanPref("lockLol", false)
        // With lockLol false, biometrics stay off even though the device supports them.
        assertFalse(Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get().canUseBiometric)

        AppPreferences.putBooleanPref("lockLol", true)
        val screen = Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get()
        assertTrue(screen.canUseBiometric)
        // AuthenticationResult has no public constructor. Reflection builds one with no crypto
        // object and the biometric result type.
        val result = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        // Calling the callback directly stands in for a successful scan. It dismisses the password
        // dialog and sets up the tabs.
        ParentalAuthCallback(screen).onAuthenticationSucceeded(result)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNotNull(screen.binding.viewPager.adapter)
    }
}
