package app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric started the way a device starts the app: the content providers of the manifest (androidx.startup's
 * InitializationProvider, which starts WorkManager) are installed before Application.onCreate, as the libraries'
 * merged manifest makes a device do. Plain Robolectric leaves them out.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up by name at runtime, so a Robolectric without it fails every test
        // with NoSuchMethodException.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // The flag is set before super.beforeTest, which sets up the application state for the
        // test.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
