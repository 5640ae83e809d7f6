package app.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.category.HiltFragment
import com.velbevel.devplayer.viewmodels.StreamAdapterViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The hand-carried Hilt code on the real hilt-android runtime: application component, then an
 * activity's and a fragment's components, and a view model from the Hilt factory.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiFlowTest.TestApp::class)
class DiFlowTest {

    class TestApp : BaseHiltApplication()

    class TestActivity : ImmersiveBaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    class TestFragment : HiltFragment()

    @Test
    fun componentsAndViewModelsAreCreatedByTheApp() {
        val app = RuntimeEnvironment.getApplication() as BaseHiltApplication
        val appComponent = app.generatedComponent() as AppComponent
        assertSame(appComponent.parentalDbProvider.get(), appComponent.parentalDbProvider.get())

        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val activityComponent = activity.generatedComponent() as ActivityInjectorImpl
        assertSame(appComponent, activityComponent.appComponent)
        assertNotNull(activityComponent.newStreamOptionsMenu())
        assertNotNull(ViewModelProvider(activity)[StreamAdapterViewModel::class.java])

        val fragment = TestFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "test").commitNow()
        assertTrue(fragment.generatedComponent() is ActivityInjector)
        assertNotNull(ViewModelProvider(fragment)[StreamAdapterViewModel::class.java])
    }
}
