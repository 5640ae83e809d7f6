/*
 * Base AppCompat activity that gets Hilt injection without view binding: a context-available
 * listener is registered at construction, generatedComponent() lazily creates a single
 * ActivityComponentManager, and injectIfNecessary() runs injectImmersiveActivity() on that
 * component at most once per instance.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ActivityCallback(this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second check inside the lock stops racing threads from each creating a
                // manager; the volatile field makes the new manager visible to the unlocked check.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so a repeated call, even one made while injection is running,
            // returns without injecting again.
            injected = true;
            ImmersiveActivityInjector component = (ImmersiveActivityInjector) generatedComponent();
            component.injectImmersiveActivity();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
