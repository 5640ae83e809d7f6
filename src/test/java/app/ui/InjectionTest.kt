/*
 * Opens the dashboard with stored credentials and checks that its injected fields and its view
 * model come from the app's own component.
 */
package app.ui

import android.os.Looper
import app.AppTestRunner
import app.database.UserPreferences
import com.velbevel.devplayer.activities.AppActivity
import com.velbevel.devplayer.activities.DashboardActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own components create a screen's injected fields and its view model (the dependency injection). */
@RunWith(AppTestRunner::class)
class InjectionTest {
    @Test
    fun dashboardGetsItsFieldsAndViewModelFromTheAppComponent() {
        // Credentials are stored before the screen is built, so it opens with an account.
        UserPreferences.editor!!.putString("username", "demo").putString("password", "demo123")
            .putString("url", "http://starshare.org:8080/").commit()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Runs the work the screen posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle()

        val appComponent = (RuntimeEnvironment.getApplication() as AppActivity).generatedComponent() as AppComponent
        // assertSame means the field holds the very instance the component's provider gives, not
        // just an equal one.
        assertSame(appComponent.dataProvider.get(), dashboard.recentWatchDataBase)
        assertNotNull(dashboard.adHelper)
        assertNotNull(dashboard.viewModel.repository)
    }
}
