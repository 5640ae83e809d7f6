/*
 * Base application that owns the Hilt singleton component and injects the application once, before
 * the platform's onCreate work runs.
 */
package app.ui;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    // The singleton component, created once on first use
                    return new AppComponent(new ApplicationContextModule(BaseHiltApplication.this));
                }
            }
    );

    /**
     * Guards onCreate so injection happens at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so injected fields are ready for any onCreate
        // logic that follows.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject();
        }
        super.onCreate();
    }
}
